/*
 * Unlike the inflating bindings in this package, this one finds and inflates nothing. Its public
 * constructor takes the root, offline message, ZenContainer and empty image from the caller, and
 * getRoot returns the root it was given. The NonNull annotations mark every argument as required.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.samsung.sree.widget.ZenContainer;

/** Binding for updates_header: the zen carousel, its empty (loading) image and the offline message. */
public final class HeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout offlineMessage;

  @NonNull
  public final ZenContainer zenContainer;

  @NonNull
  public final ImageView emptyImage;

  public HeaderBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout offlineMessage,
      @NonNull ZenContainer zenContainer, @NonNull ImageView emptyImage) {
    this.rootView = rootView;
    this.offlineMessage = offlineMessage;
    this.zenContainer = zenContainer;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
