// Stand-in for StaggeredGridLayoutManager2 of Samsung's One UI (SESL) fork of AndroidX RecyclerView, which no
// registry serves: the staggered grid whose items may span several columns. Here an item that spans more than one
// column spans the whole row (AndroidX's full span); one-column items lay out as in StaggeredGridLayoutManager.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager2 extends StaggeredGridLayoutManager {
    public StaggeredGridLayoutManager2(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public static class LayoutParams extends StaggeredGridLayoutManager.LayoutParams {
        /** Columns that the item spans. */
        public int spanCount = 1;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setMultipleSpan(int span) {
            spanCount = span;
            setFullSpan(span > 1);
        }
    }
}
