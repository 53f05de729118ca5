/*
 * Holds views of the updates fragment that the caller passes in, so it inflates and looks up
 * nothing. getRoot returns the ConstraintLayout given as rootView.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.sree.widget.CardContainer;

/** Binding for updates_fragment: the card list under the collapsing app bar, with the topic filter row. */
public final class UpdatesFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout appBarContent;

  @NonNull
  public final FrameLayout appBarFrame;

  @NonNull
  public final CardContainer cardContainer;

  @NonNull
  public final RecyclerView filterList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar filterContainer;

  /**
   * Stores its seven arguments unchanged in the matching public fields, and every argument is
   * marked NonNull. Argument order matters because appBarContent and appBarFrame are both
   * FrameLayout, so swapping them still compiles.
   */
  public UpdatesFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout appBarContent,
      @NonNull FrameLayout appBarFrame, @NonNull CardContainer cardContainer,
      @NonNull RecyclerView filterList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar filterContainer) {
    this.rootView = rootView;
    this.appBarContent = appBarContent;
    this.appBarFrame = appBarFrame;
    this.cardContainer = cardContainer;
    this.filterList = filterList;
    this.refreshLayout = refreshLayout;
    this.filterContainer = filterContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
