/*
 * Roles a view can take: parent, obstruction or underlying.
 */
package ui.view;

public enum ViewRole {
    PARENT_VIEW,
    OBSTRUCTION_VIEW,
    UNDERLYING_VIEW
}
