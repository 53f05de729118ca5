/*
 * RecyclerView holder for a TileView that also keeps the GoalTileAdapter passed to its
 * constructor.
 */
package solvania;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.sree.widget.TileView;

public final class TileViewHolder extends RecyclerView.ViewHolder {
    public final GoalTileAdapter binder;

    public TileViewHolder(GoalTileAdapter goalTileAdapter, TileView tileView) {
        super(tileView);
        this.binder = goalTileAdapter;
    }
}
