package viewext

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.link.Navigation
import app.link.NavigationHost
import navigation.EmptyNavigation

/**
 * The navigation of the screen that shows the view: the nearest ancestor view that is a NavigationHost, else the
 * activity (or a context around it) that is one, else EmptyNavigation.
 */
fun findNavigation(view: View): Navigation {
    var current: Any? = view
    while (current is View) {
        if (current is NavigationHost) return current.navigation
        current = current.parent
    }
    var context: Context? = view.context
    while (context != null) {
        if (context is NavigationHost) return context.navigation
        context = (context as? ContextWrapper)?.baseContext
    }
    return EmptyNavigation
}
