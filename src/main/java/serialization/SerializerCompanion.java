/*
 * Each call to serializer returns the same shared SerializerHolder.instance as a RequestBody.
 */
package serialization;

import actions.RequestBody;

public final class SerializerCompanion {
    public final RequestBody serializer() { return SerializerHolder.instance; }
}
