/*
 * Holds a reusable lambda that extracts the key from a string map entry.
 */
package app.format

object EntryKeyLookup {

    val KEY : (Map.Entry<String, String>) -> (String) = { it.key }

}
