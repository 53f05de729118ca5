/*
 * Built with the true flag. Its comparison returns 0 for an equal value, null against x0_2.c, 1
 * against a1_2.c or b1_2.c, and -1 otherwise; the first test uses == rather than identity.
 */
package app.visibility

import ct.a1_2
import ct.b1_2
import ct.c1_2
import ct.g1_2
import ct.x0_2

/**
 * Java visibility that is both protected and package-private.
 */
object ProtectedAndPackageVisibility : g1_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"

    override fun a(visibility: g1_2): Int? = when {
        this == visibility -> 0
        visibility === x0_2.c -> null
        visibility === a1_2.c || visibility === b1_2.c -> 1
        else -> -1
    }
    override fun c(): g1_2 = c1_2.c
}
