/*
 * Builds fixed default objects once, as properties of a singleton. Some of them chain to one
 * another, so fallbackTint and defaultEmbedded both yield the same empty list as defaultTint.
 */
package theme

import ro.b2_2
import ro.c3_2
import ro.e3_2
import ro.f3_2
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetails
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.AddressCollectionMode
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration.CollectionMode
import com.stripe.android.paymentsheet.PaymentSheet.BillingDetailsCollectionConfiguration
import ro.t1
import ro.u1_2
import ro.v1_2
import ro.v3_2
import ro.y3_2

/** Shared default values for configuration objects. */
object ThemeDefaults {

    /** All four values left unset. */
    val emptyColors = BillingDetails(null, null, null, null)

    /**
     * Sets every collection mode to Automatic, the flag to false and the set to empty.
     */
    val lightColors = BillingDetailsCollectionConfiguration(
        CollectionMode.Automatic,
        CollectionMode.Automatic,
        CollectionMode.Automatic,
        AddressCollectionMode.Automatic,
        false,
        emptySet<Nothing>()
    )

    val navigationBarStyle = e3_2(c3_2.Automatic, true, true, true, emptySet<Nothing>())

    val defaultTint = emptyList<Nothing>()

    /**
     * Must stay below defaultTint, because object properties initialize from top to bottom and an
     * earlier reference would read null.
     */
    val fallbackTint = defaultTint

    val automaticAlignment = f3_2.Automatic

    val defaultBorder = v1_2.b

    val defaultOverlay = b2_2.entries

    val defaultEmbedded = fallbackTint

    val defaultTheme = y3_2(false, v3_2(emptyMap<Any?, Nothing>(), emptyMap<Any?, Nothing>()), u1_2(t1.WHITE))
}
