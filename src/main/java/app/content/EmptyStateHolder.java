package app.content;

import app.contract.DescribedParcelable;
import app.form2.ActionState;
import app.form2.DataSource;
import app.form2.ElementController;
import app.form2.FieldIdentifier;

public final class EmptyStateHolder
extends ElementController {
    public final DataSource dataSource;
    public final boolean enabled;
    public final FieldIdentifier config;

    /**
     * Config is FieldIdentifier.DEFAULT both here and in the parent; described is always null and
     * enabled always true.
     */
    public EmptyStateHolder() {
        super(FieldIdentifier.DEFAULT);
        EmptyStateCallback callback = new EmptyStateCallback();
        // Each holder gets its own ActionState around a new EmptyStateCallback.
        this.dataSource = new ActionState(callback, null, null, 6);
        this.enabled = true;
        this.config = FieldIdentifier.DEFAULT;
    }

    @Override
    public final FieldIdentifier getConfig() {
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
