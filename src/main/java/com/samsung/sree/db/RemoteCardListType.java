/*
 * Captures List<ResponseRemoteCard> at runtime so fromJsonRemoteCards gets typed elements.
 */
package com.samsung.sree.db;

import com.samsung.sree.server.ResponseRemoteCard;

import java.util.List;

class RemoteCardListType extends com.google.gson.reflect.TypeToken<List<ResponseRemoteCard>> {
    public RemoteCardListType() {}
}
