/*
 * Keeps the list reference as given, without a copy, so later changes to the caller's list show
 * through.
 */
package app.checkout;

import java.util.List;

public final class ItemsHolder {
    public final List items;
    
    public ItemsHolder(List items) {
        this.items = items;
    }
}
