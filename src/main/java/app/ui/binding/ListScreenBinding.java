/*
 * Holds the views of a list screen: a ConstraintLayout root, header and footer frames, a card
 * container, a RecyclerView and a SwipeRefreshLayout. getRoot hands back the root unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.samsung.sree.widget.CardContainer;

/**
 * Binding for a screen with a card container and a refreshable list.
 */
public final class ListScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout header;
    public final FrameLayout footer;
    public final CardContainer cardContainer;
    public final RecyclerView list;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * There is no variant, and the root is already typed as a ConstraintLayout, so getRoot needs
     * no cast.
     */
    public ListScreenBinding(ConstraintLayout root, FrameLayout header, FrameLayout footer, CardContainer cardContainer, RecyclerView list, SwipeRefreshLayout refreshLayout) {
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.cardContainer = cardContainer;
        this.list = list;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
