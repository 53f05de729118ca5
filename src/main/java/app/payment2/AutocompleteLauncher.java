/*
 * Owns the activity-result launcher for the autocomplete contract, together with its dependencies
 * and an insertion-ordered map of pending entries that starts empty.
 */
package app.payment2;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;

import app.flow2.ActivityResultHandler;
import app.observers.CoverBoxContent;

import com.stripe.android.paymentsheet.addresselement.AutocompleteContract;

import java.util.LinkedHashMap;

public final class AutocompleteLauncher {
    public final PaymentParcelable dependencies;
    public final LinkedHashMap pending;
    /**
     * Null until register runs, so anything that launches must come after it.
     */
    public ActivityResultLauncher launcher;

    public AutocompleteLauncher(PaymentParcelable dependencies) {
        this.dependencies = dependencies;
        this.pending = new LinkedHashMap();
    }

    /**
     * Registers on one activity for results, handled by an ActivityResultHandler tied to this
     * launcher, and observes the second activity's lifecycle; AndroidX requires
     * registerForActivityResult before the activity reaches STARTED.
     */
    public final void register(ComponentActivity activity, ComponentActivity lifecycleActivity) {
        ActivityResultLauncher resultLauncher = activity.registerForActivityResult(AutocompleteContract.a, new ActivityResultHandler(this, 8));
        this.launcher = resultLauncher;
        lifecycleActivity.getLifecycle().addObserver(new CoverBoxContent(this, 5));
    }
}
