/*
 * MediatorLiveData over Object values with no added behavior, so it can be created directly.
 */
package app.cards;

import androidx.lifecycle.MediatorLiveData;

public final class SourceMediatorLiveData extends MediatorLiveData<Object> {
}
