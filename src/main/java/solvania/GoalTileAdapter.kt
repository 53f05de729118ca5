/*
 * Shows one goal tile per entry in goalNumbers, with each tile sized from the maximum dialog width
 * and the column-count resource. On binding, a tile whose number equals the first entry in the
 * binder's goalNumbers is dimmed with a half-transparent overlay and made unclickable. Every other
 * tile has its overlay cleared, is made clickable and gets a ClickHandler.
 */
package solvania

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.sree.R
import com.samsung.sree.widget.TileView

import app.cards.ClickHandler
import app.core4.AppUtils

class GoalTileAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val goalNumbers = ArrayList<Int>()

    override fun getItemCount(): Int = goalNumbers.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as TileViewHolder
        val goalNo = goalNumbers[position]
        val tileView = viewHolder.itemView as TileView
        tileView.setGoalNo(goalNo)

        val adapter = viewHolder.binder
        val userGoal = adapter.goalNumbers.firstOrNull()
        // An empty list gives a null userGoal, which leaves every tile clickable. For example,
        // with the list [4, 7, 9] only the tile for 4 is dimmed.
        if (userGoal == null || goalNo != userGoal) {
            // The overlay is reset explicitly because a recycled view may still carry the dimmed
            // state from an earlier binding.
            tileView.setForegroundOverlay(0)
            tileView.setClickable(true)
            tileView.setOnClickListener(ClickHandler(tileView, goalNo, adapter, 1))
        } else {
            tileView.setForegroundOverlay(tileView.context.getColor(R.color.black_half_transparent))
            tileView.setClickable(false)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val tileView = TileView(context, null)
        val maxWidth = AppUtils.maxDialogWidth(tileView.context)
        val columns = tileView.context.resources.getInteger(R.integer.card_container_columns)
        val width: Int
        // A single-column layout gets 70% of the maximum width and any other column count gets
        // 40%; a width of 1000 px gives 700 or 400.
        if (columns == 1) {
            width = (maxWidth * 0.7).toInt()
        } else {
            width = (maxWidth * 0.4).toInt()
        }
        tileView.setLayoutParams(ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        tileView.setCornerRadius(
            tileView.context.resources
                .getDimension(R.dimen.rounded_corner_radius)
        )
        tileView.setForeground(tileView.context.getDrawable(R.drawable.tile_goals_overlay))
        return TileViewHolder(this, tileView)
    }
}
