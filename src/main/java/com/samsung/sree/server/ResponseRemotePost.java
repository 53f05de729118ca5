/*
 * Serializable post reference whose postId is set by the only constructor and whose order starts
 * at 0.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ResponseRemotePost implements Serializable {
    public String postId;
    public int order;

    public ResponseRemotePost(String postId) {
        this.postId = postId;
    }
}
