package com.samsung.sree.db;

import java.util.Map;

/**
 * Subclassing keeps the nested map type readable at run time, so Gson can build Map<String,
 * Map<String, Integer>>.
 */
class NestedCountMapType extends ac.a_2<Map<String, Map<String, Integer>>> {
    public NestedCountMapType() {}
}
