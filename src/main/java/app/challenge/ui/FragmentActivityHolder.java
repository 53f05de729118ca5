/*
 * Keeps a single FragmentActivity, set once in the constructor and never reassigned.
 */
package app.challenge.ui;

import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityHolder {
    public final FragmentActivity activity;

    public FragmentActivityHolder(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }
}
