// Stand-in for LoopingLayoutManager of Samsung's One UI (SESL) fork of AndroidX RecyclerView, which no registry
// serves: the carousels' layout manager. Here it lays the items out in one row as LinearLayoutManager does, from
// the first item shifted by the initial offset; the row doesn't wrap around from the last item to the first.
package androidx.recyclerview.widget;

import android.content.Context;

public class LoopingLayoutManager extends LinearLayoutManager {
    public LoopingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /** Starts the row at the first item, moved by offset pixels from the start edge. */
    public void setInitialOffset(int offset) {
        scrollToPositionWithOffset(0, offset);
    }
}
