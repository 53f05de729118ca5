/*
 * An ElementController whose four getters return values fixed by its constructor, with the data
 * source built as an ActionState around a new EmptyStateCallback.
 */
package app.content;

import app.contract.DescribedParcelable;
import app.form2.ActionState;
import app.form2.DataSource;
import app.form2.ElementController;
import com.stripe.android.uicore.elements.IdentifierSpec;

public final class EmptyStateHolder
extends ElementController {
    public final DataSource dataSource;
    public final boolean enabled;
    public final IdentifierSpec config;

    /**
     * Config is an empty IdentifierSpec both here and in the parent; described is always null and
     * enabled always true.
     */
    public EmptyStateHolder() {
        // The parent gets its own IdentifierSpec, a different instance from the one stored in
        // config and returned by getConfig.
        super(new IdentifierSpec());
        EmptyStateCallback callback = new EmptyStateCallback();
        // The callback is the only non-null object handed to ActionState here.
        this.dataSource = new ActionState(callback, null, null, 6);
        this.enabled = true;
        this.config = new IdentifierSpec();
    }

    @Override
    public final IdentifierSpec getConfig() {
        return this.config;
    }

    @Override
    public final DescribedParcelable getDescribed() {
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final DataSource getDataSource() {
        return this.dataSource;
    }
}
