/*
 * Extends an ad slot with a getter for an associated View.
 */
package ads.model;

import android.view.View;

public interface ViewableAdSlot extends AdSlot {
    
    View getView();
}
