/*
 * Makes a coordinator child's behavior depend on any AppBarLayout sibling: the parent treats every
 * AppBarLayout as a dependency and, on each change to one, is told the child changed, while
 * subclasses supply the rest of the behavior.
 */
package com.google.android.material.oneui.floatingactioncontainer.behavior

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

public abstract class AppBarScrollBehavior<T : View>(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<T>(
    context, attrs
) {
    init {
        Rect()
    }

    public final override fun layoutDependsOn(parent: CoordinatorLayout, child: T, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    public final override fun onDependentViewChanged(parent: CoordinatorLayout, child: T, dependency: View): Boolean {
        if (dependency is AppBarLayout) {
            return true
        }

        return false
    }
}
