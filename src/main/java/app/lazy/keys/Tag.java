/*
 * Declares a member-less interface, usable only as a type marker.
 */
package app.lazy.keys;

public interface Tag {
}
