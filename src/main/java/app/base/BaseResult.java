/*
 * Empty abstract class with no members; it can only be extended, never instantiated directly.
 */
package app.base;

abstract public class BaseResult {
}
