package app.hilt;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Mutable holder. The field is set after construction, in HiltViewModelFactory.create.
 */
public final class CreationExtrasHolder {
    public CreationExtras creationExtras;
}
