/*
 * Single-method contract for building a ParcelableItem from a JSONObject, letting JSONException
 * escape to the caller.
 */
package app.json;

import serialization.ParcelableItem;

import org.json.JSONException;
import org.json.JSONObject;

public interface JsonParser {
   ParcelableItem parse(JSONObject json) throws JSONException;
}
