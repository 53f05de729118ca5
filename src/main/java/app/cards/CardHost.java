/*
 * Gives card bindings their host's ad curator, ad view cache, environment tags, lifecycle owner
 * and saved state, plus navigation through NavigationHost.
 */
package app.cards;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.SavedStateHandle;

import ads.model.AdCurator;
import ads.model.AdViewCache;
import app.link.NavigationHost;

import java.util.HashMap;

public interface CardHost extends NavigationHost {
    AdCurator getAdCurator();

    AdViewCache getAdViewCache();

    HashMap getEnvTags();

    LifecycleOwner getLifecycleOwner();

    SavedStateHandle getSavedState();
}
