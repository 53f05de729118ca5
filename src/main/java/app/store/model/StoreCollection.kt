/*
 * Holds one store collection as an immutable value whose equality covers all seven fields; only
 * the departments whitelist may be null.
 */
package app.store.model

data class StoreCollection(val id: String,
                           val name: String,
                           val order: Int,
                           val description: String,
                           val imageUrl: String,
                           val actionUrl: String,
                           val departmentsWhitelist: String?
)
