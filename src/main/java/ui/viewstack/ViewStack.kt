package ui.viewstack

import android.view.View

import java.util.Stack

/**
 * Stack of Android views that handles view visibilities.
 * Pushing a view on top of the stack hides the view that was on top before.
 * Popping a view from the stack shows the new top view of the stack.
 */
class ViewStack : Stack<View>() {

    /**
     * The old top is set to INVISIBLE, not GONE, so it keeps its layout space while covered. On an
     * empty stack nothing is hidden.
     */
    fun pushView(convertView: View): View {
        if (!isEmpty()) {
            val top = peek()
            top!!.visibility = View.INVISIBLE
        }
        val result = super.push(convertView)
        return result
    }

    override fun contains(`object`: View?): Boolean {
        return super.contains(`object`)
    }

    override fun indexOf(`object`: View?): Int {
        return super.indexOf(`object`)
    }

    override fun lastIndexOf(`object`: View?): Int {
        return super.lastIndexOf(`object`)
    }

    /**
     * Stack.pop throws EmptyStackException when the stack is empty. After the last view is popped,
     * no view is made visible.
     */
    override fun pop(): View {
        synchronized(this) {
            val last = super.pop()
            if (!isEmpty()) {
                val top = peek()
                top.visibility = View.VISIBLE
            }
            return last
        }
    }

    /**
     * Plain push calls go through pushView too, so the covered view is hidden either way.
     */
    override fun push(convertView: View): View =
        pushView(convertView)

    override fun remove(`object`: View?): Boolean {
        return super.remove(`object`)
    }
}
