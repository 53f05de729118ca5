package app.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Mutable holder. The field is set after construction, in ComponentViewModelFactory.create.
 */
public final class CreationExtrasHolder {
    public CreationExtras creationExtras;
}
