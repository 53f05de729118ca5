package androidx.navigation.serialization

import android.os.Bundle
import androidx.navigation.NavType

/** Placeholder type that stores nothing and reads back nothing. */
object UNKNOWN : NavType<String>(false) {

    override fun parseValue(value: String): String = "null"

    override val name: String
        get() = "unknown"

    /**
     * Reads always return null and writes store nothing, so no value survives a round trip through
     * the bundle.
     */
    override fun get(bundle: Bundle, key: String): String? = null

    override fun put(bundle: Bundle, key: String, value: String) {
    }
}
