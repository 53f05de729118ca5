/*
 * Builds an immutable external user identity from one required source and zero or more unique IDs,
 * then serializes it to JSON. Callers start from builder(), which exposes only addSource through
 * SourceStep, then add IDs on the returned Builder and call build. The constructor copies the
 * builder's ID list, so later builder calls do not change an identity that is already built.
 * toJson writes the source and nests each UniqueId's own JSON.
 */
package com.amazon.aps.ads.common

import com.amazon.aps.ads.ApsAdUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ApsExternalUserId private constructor(builder: Builder) {
    val source: String
    private val uids: List<UniqueId>

    init {
        // Fails with IllegalArgumentException when build runs before addSource has set a source.
        source = requireNotNull(builder.source) { "Source must not be null" }

        uids = builder.uids.toList()
    }

    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("source", source)

        // The "uids" key is left out entirely when no IDs were added, rather than written as an
        // empty array.
        if (uids.isNotEmpty()) {
            val list = JSONArray()
            uids.forEach { uid -> list.put(uid.toJson()) }
            obj.put("uids", list)
        }

        return obj
    }

    /**
     * Returned by builder() so that addSource is the only call available until a source is
     * supplied.
     */
    interface SourceStep {
        fun addSource(source: String): Builder
    }

    class Builder : SourceStep {
        internal var source: String? = null

        internal val uids: MutableList<UniqueId> = mutableListOf()

        /**
         * Adds a unique ID.
         * @param id the unique ID.
         * @param atype optional type value.
         * @param ext optional extension values.
         * @return the builder.
         */
        @JvmOverloads
        fun addUniqueId(id: String, atype: Int? = null, ext: Map<String, String>? = null): Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(id)
            uids.add(UniqueId(id, atype, ext))
            return this
        }

        override fun addSource(source: String): Builder {
            ApsAdUtils.checkNullAndLogInvalidArg(source)
            this.source = source
            return this
        }

        fun build() = ApsExternalUserId(this)
    }

    class UniqueId internal constructor(
        val id: String,
        val atype: Int?,
        val ext: Map<String, String>?
    ) {
        @Throws(JSONException::class)
        fun toJson(): JSONObject {
            val obj = JSONObject()
            obj.put("id", id)

            // Optional fields are written only when non-null, so UniqueId("a", null, null)
            // serializes to {"id":"a"}.
            atype?.run { obj.put("atype", atype) }

            ext?.run {
                obj.put("ext", JSONObject(ext))
            }

            return obj
        }
    }

    companion object {
        @JvmStatic
        fun builder(): SourceStep = Builder()
    }
}
