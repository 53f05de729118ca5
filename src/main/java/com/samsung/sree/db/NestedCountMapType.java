/*
 * Captures the nested String-to-Integer map type that fromJsonNestedMap needs.
 */
package com.samsung.sree.db;

import java.util.Map;

class NestedCountMapType extends com.google.gson.reflect.TypeToken<Map<String, Map<String, Integer>>> {
    public NestedCountMapType() {}
}
