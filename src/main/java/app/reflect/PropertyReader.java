/*
 * A contract for reading a property's value from a given instance.
 */
package app.reflect;

import app.properties.PropertyReference;

public interface PropertyReader {
    Object getValue(Object instance, PropertyReference property);
}
