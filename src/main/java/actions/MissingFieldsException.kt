/*
 * Serialization error that carries the list of field names found missing.
 */
package actions

import kotlinx.serialization.SerializationException

class MissingFieldsException(val missingFields: ArrayList<String>, message: String?, cause: MissingFieldsException?) :
        SerializationException(message, cause) {
}
