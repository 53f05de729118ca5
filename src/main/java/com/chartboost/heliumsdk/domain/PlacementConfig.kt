/*
 * Builds a PlacementConfig from a JSON string, or returns the shared empty configuration when the
 * string is null.
 */
package com.chartboost.heliumsdk.domain

import com.chartboost.heliumsdk.utils.heliumJson
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PlacementConfig(
    @SerialName("placements")
    val placements: List<Placement>?
) {

    companion object {

        val EMPTY_CONFIG = PlacementConfig(emptyList())

        /**
         * Only a null string yields EMPTY_CONFIG; any non-null string is decoded by heliumJson.
         */
        fun fromJsonString(jsonString: String?) = jsonString
            ?.let { heliumJson.decodeFromString(serializer(), it) } ?: EMPTY_CONFIG

    }

    /**
     * A null list and an empty list both count as empty.
     */
    val isNotEmpty: Boolean
        get() = placements?.isNotEmpty() ?: false

}
