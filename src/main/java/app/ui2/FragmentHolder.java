/*
 * Immutable pairing of a fragment with an int index; SubscribeFragment passes one, with index 0,
 * to its card container.
 */
package app.ui2;

import androidx.fragment.app.Fragment;

public final class FragmentHolder {
    public final int index;
    public final Fragment fragment;

    public FragmentHolder(Fragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }
}
