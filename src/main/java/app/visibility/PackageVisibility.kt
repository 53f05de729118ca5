/*
 * Package-private visibility object. Its comparison returns 0 for itself, 1 against a1_2.c or
 * b1_2.c, and -1 for anything else.
 */
package app.visibility

import ct.a1_2
import ct.b1_2
import ct.c1_2
import ct.g1_2

/**
 * Java package-private visibility.
 */
object PackageVisibility : g1_2("package", false) {
    override fun b(): String = "public/*package*/"

    override fun a(visibility: g1_2): Int? = when {
        this === visibility -> 0
        visibility === a1_2.c || visibility === b1_2.c -> 1
        else -> -1
    }
    override fun c(): g1_2 = c1_2.c
}
