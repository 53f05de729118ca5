/*
 * Serializable remote card reference with an id, an order and parameters. params starts as a fresh
 * CustomCardParameters, so it is non-null after construction.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class ResponseRemoteCard implements Serializable {
    public String cardId;
    public int order;
    @NonNull
    public CustomCardParameters params = new CustomCardParameters();

    public ResponseRemoteCard() { }
}
