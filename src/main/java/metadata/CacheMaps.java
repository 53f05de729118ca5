/*
 * Holds three hash maps, looked up by name, id and key, in final fields that are set once by the
 * constructor.
 */
package metadata;

import java.util.HashMap;

public final class CacheMaps {
  public final HashMap byName;
  public final HashMap byId;
  public final HashMap byKey;

  public CacheMaps(HashMap byName, HashMap byId, HashMap byKey) {
    this.byName = byName;
    this.byId = byId;
    this.byKey = byKey;
  }
}
