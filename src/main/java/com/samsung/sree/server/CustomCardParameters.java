/*
 * Serializable parameter holder for a remote card; each new instance starts with id and mode null,
 * goal -1 and flag false.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep

public class CustomCardParameters implements Serializable {
    public String id = null;
    public int goal = -1;
    public boolean flag = false;
    public String mode = null;

    public CustomCardParameters() {
    }
}
