/*
 * Exposes a shared function that returns a string map entry's key.
 */
package app.format

object EntryKeyGetter {

    val KEY : (Map.Entry<String, String>) -> (String) = { it.key }

}
