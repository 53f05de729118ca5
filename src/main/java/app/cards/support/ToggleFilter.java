/*
 * Single-method callback that receives the toggled ToggleButton and returns a boolean to its
 * caller.
 */
package app.cards.support;

import com.samsung.sree.widget.ToggleButton;

public interface ToggleFilter {
    boolean onToggled(ToggleButton toggleButton);
}
