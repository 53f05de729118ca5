/*
 * Captures List<ResponseRemotePost> at runtime so fromJsonRemotePosts gets typed elements.
 */
package com.samsung.sree.db;

import com.samsung.sree.server.ResponseRemotePost;

import java.util.List;

class RemotePostListType extends com.google.gson.reflect.TypeToken<List<ResponseRemotePost>> {
    public RemotePostListType() {}
}
