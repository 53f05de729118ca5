/*
 * The four directions that SwipeTouchListener sorts a lockscreen swipe into.
 */
package app.zen.ui;

public enum SwipeDirection {
    LEFT, RIGHT, UP, DOWN
}
