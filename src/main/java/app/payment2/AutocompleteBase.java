/*
 * Empty marker type; AutocompleteResultSaver receives events typed as this and branches on their
 * concrete class.
 */
package app.payment2;

public interface AutocompleteBase {
}
