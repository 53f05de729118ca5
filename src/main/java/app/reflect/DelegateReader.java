/*
 * A subtype of PropertyReader that adds no methods of its own.
 */
package app.reflect;

public interface DelegateReader extends PropertyReader {
}
