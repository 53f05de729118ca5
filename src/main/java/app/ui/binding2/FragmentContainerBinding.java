/*
 * Binds a layout whose only held view is a FragmentContainerView; getRoot returns that view as the
 * root of the binding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
    public final FragmentContainerView rootView;

    public FragmentContainerBinding(FragmentContainerView fragmentContainerView) {
        this.rootView = fragmentContainerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
