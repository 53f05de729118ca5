/*
 * serializer() returns the single ConfigSerializer instance, typed as RequestBody.
 */
package models2;

import actions.RequestBody;

public final class ConfigCompanion {

    public final RequestBody serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
