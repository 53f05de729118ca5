/*
 * Serializable record read from a JSON object once, at construction.
 */
package app.features;

import java.io.Serializable;

import org.json.JSONObject;

public final class NamedEntry implements Serializable {
   public static int counter;
   public final String name;
   public final String id;
   public final boolean criticalityIndicator;
   public final String data;

   public NamedEntry(JSONObject json) {
      this.name = json.optString("name");
      this.id = json.optString("id");
      // A missing criticalityIndicator counts as true, so an entry is critical unless the JSON
      // says otherwise.
      this.criticalityIndicator = json.optBoolean("criticalityIndicator", true);
      this.data = json.optString("data");
   }
}
