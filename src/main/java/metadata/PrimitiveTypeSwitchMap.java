/*
 * Abstract class with no members; it cannot be instantiated.
 */
package metadata;

public abstract class PrimitiveTypeSwitchMap {
}
