/*
 * A contract that maps a ResolutionKey to a TypeParameter.
 */
package app.resolve;

import app.descriptors.TypeParameter;
import app.resolution.ResolutionKey;

public interface ProviderFactory {
    TypeParameter resolve(ResolutionKey key);
}
