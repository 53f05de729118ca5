/*
 * View binding for a FrameLayout root that contains a CircularProgressIndicator. It stores both
 * views as given, and getRoot hands back the frame layout.
 */
package ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class ProgressBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  public ProgressBinding(@NonNull final FrameLayout rootView,
      @NonNull final CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
