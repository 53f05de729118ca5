/*
 * Contract for anything that hands out a WidgetDependencies object.
 */
package app.account;

import widgets.WidgetDependencies;

public interface DependencyProvider {
    WidgetDependencies getDependencies();
}
