package app.form

import com.stripe.android.paymentelement.embedded.form.FormActivity
import kotlin.jvm.internal.Lambda

// selector 0 supplies the view model store, any other value the default creation extras.
class ActivityViewModelProvider(
    private val activity: FormActivity,
    private val selector: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any =
        when (selector) {
            // Reads the property on every call, so callers get whatever the activity holds at that
            // moment.
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
