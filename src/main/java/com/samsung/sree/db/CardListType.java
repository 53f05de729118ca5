/*
 * Captures List<WatchFace> as a runtime type so Gson can deserialize lists.
 */
package com.samsung.sree.db;

import java.util.List;

class CardListType extends com.google.gson.reflect.TypeToken<List<WatchFace>> {
    public CardListType() {}
}
