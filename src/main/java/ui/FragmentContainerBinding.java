/*
 * View binding for a layout whose FrameLayout root holds a FragmentContainerView. Both views are
 * supplied to the constructor, and getRoot returns the frame layout.
 */
package ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentContainerBinding(@NonNull final FrameLayout rootView,
      @NonNull final FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
