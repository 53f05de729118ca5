/*
 * Supplies the captured StorefrontFragment; both branches of the mode check return that same
 * instance.
 */
package app.store3

class FragmentProviderLambda(
    val fragment: StorefrontFragment,
    val mode: Int
) : () -> StorefrontFragment {

    override fun invoke(): StorefrontFragment {
        return when (mode) {
            0 -> fragment
            else -> fragment
        }
    }
}
