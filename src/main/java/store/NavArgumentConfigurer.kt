/*
 * One Function1 class supplies many navigation lambdas, with the behavior chosen by the
 * constructor index. Most indices set a NavArgumentBuilder's type, nullability or default. Indices
 * 4, 7, 12 and 14 build screen transitions. Indices 0 and 1 are checks that return false or true,
 * or else null. Index 3 formats a key=value string, and index 2 only casts its argument. Each
 * branch casts the parameter, so an argument of the wrong type throws ClassCastException.
 */
package store

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

// Shared callbacks for navigation arguments, screen transitions and small checks, chosen by index.
class NavArgumentConfigurer(private val index: Int) : Function1<Any?, Any?> {
    /**
     * Any index outside 0 to 28, including a negative one, reaches the else branch and gets a
     * plain String argument.
     */
    override fun invoke(param: Any?): Any? = when (index) {
        0 -> {
            // invoke(false) returns false and invoke(true) returns null. A null parameter throws,
            // because it is cast to a non-null Boolean.
            if (!(param as Boolean)) false else null
        }
        1 -> {
            // Returns true for null or "", and null for anything else, such as "a".
            if ((param as String?).isNullOrEmpty()) true else null
        }
        2 -> {
            param as SemanticsPropertyReceiver
            Unit
        }
        3 -> {
            // Pair("ref", "notif") gives "ref=notif". A null value is rendered as the text "null",
            // as in "a=null".
            val (key, value) = param as Pair<*, *>
            "${key as String?}=${value as String?}"
        }
        4 -> {
            val scope = param as AnimatedContentTransitionScope<*>
            // Slide-up and fade-in both last 300 ms; plus combines them so they run together.
            scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                tween(300)
            ).plus(
                fadeIn(tween(300))
            )
        }
        5 -> {
            val argument = param as NavArgumentBuilder
            // A nullable String lets the route omit this argument, and it then arrives as null.
            argument.type = NavType.StringType
            argument.nullable = true
            Unit
        }
        6 -> {
            val args = param as NavArgumentBuilder
            args.type = NavType.StringType
            args.nullable = true
            Unit
        }
        7 -> {
            val scope = param as AnimatedContentTransitionScope<*>
            // Mirror of index 4: slide down and fade out over 300 ms. Indices 12 and 14 build the
            // same exit.
            scope.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                tween(300)
            ).plus(
                fadeOut(tween(300))
            )
        }
        8 -> {
            val args = param as NavArgumentBuilder
            // Int arguments cannot be nullable in Navigation, so only the type is set.
            args.type = NavType.IntType
            Unit
        }
        9 -> {
            val args = param as NavArgumentBuilder
            args.type = NavType.StringType
            Unit
        }
        10 -> {
            (param as NavArgumentBuilder).type = NavType.LongType
            Unit
        }
        11 -> {
            (param as NavArgumentBuilder).type = NavType.StringType
            Unit
        }
        12 -> {
            param as AnimatedContentTransitionScope<*>
            param.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                tween(300)
            ).plus(
                fadeOut(tween(300))
            )
        }
        13 -> {
            param as NavArgumentBuilder
            param.type = NavType.StringType
            Unit
        }
        14 -> {
            param as AnimatedContentTransitionScope<*>
            param.slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                tween(300)
            ).plus(
                fadeOut(tween(300))
            )
        }
        15 -> {
            param as NavArgumentBuilder
            param.type = NavType.StringType
            param.nullable = true
            Unit
        }
        16 -> {
            val args = param as NavArgumentBuilder
            args.type = NavType.IntType
            Unit
        }
        17 -> {
            (param as NavArgumentBuilder).type = NavType.IntType
            Unit
        }
        18 -> {
            param as NavArgumentBuilder
            param.type = NavType.StringType
            // A default value makes the argument optional; a route without it receives
            // "direct_donation". Indices 23 and 24 do the same.
            param.defaultValue = "direct_donation"
            Unit
        }
        19 -> {
            param as NavArgumentBuilder
            param.type = NavType.IntType
            Unit
        }
        20 -> {
            param as NavArgumentBuilder
            param.type = NavType.LongType
            Unit
        }
        21 -> {
            param as NavArgumentBuilder
            param.type = NavType.StringType
            param.nullable = true
            Unit
        }
        22 -> {
            val args = param as NavArgumentBuilder
            args.type = NavType.StringType
            args.nullable = true
            Unit
        }
        23 -> {
            param as NavArgumentBuilder
            param.type = NavType.StringType
            param.defaultValue = "direct_donation"
            Unit
        }
        24 -> {
            val argument = param as NavArgumentBuilder
            argument.type = NavType.StringType
            argument.defaultValue = "direct_donation"
            Unit
        }
        25 -> {
            val argument = param as NavArgumentBuilder
            argument.type = NavType.StringType
            argument.nullable = true
            Unit
        }
        26 -> {
            param as NavArgumentBuilder
            param.type = NavType.IntType
            Unit
        }
        27 -> {
            param as NavArgumentBuilder
            param.type = NavType.LongType
            Unit
        }
        28 -> {
            param as NavArgumentBuilder
            param.type = NavType.StringType
            Unit
        }
        else -> {
            // Same result as indices 9, 11, 13 and 28: a required String argument.
            val args = param as NavArgumentBuilder
            args.type = NavType.StringType
            Unit
        }
    }
}
