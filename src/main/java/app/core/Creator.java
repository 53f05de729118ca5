/*
 * Turns an ItemSpec into a Product through a single create method.
 */
package app.core;

import model.ItemSpec;

public interface Creator {
    Product create(ItemSpec spec);
}
