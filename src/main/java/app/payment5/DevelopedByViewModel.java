package app.payment5;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.cards.CardBinder2;
import app.feed.BaseFeedViewModel;

import com.samsung.sree.cards.CardBase;
import com.samsung.sree.server.ScreenLoader;

/**
 * Feed view model whose single ad slot is registered in the constructor.
 */
public class DevelopedByViewModel extends BaseFeedViewModel {
    public MutableLiveData source;
    public final MediatorLiveData mediator = new MediatorLiveData<>();
    public final ScreenLoader service;

    public DevelopedByViewModel(SavedStateHandle savedStateHandle, ScreenLoader screenLoader) {
        super(savedStateHandle);
        // The slot is added right after the base class is set up, before service is assigned.
        addAdSlot(20, -1, "developed_by_un", CardBase.class, new CardBinder2(16));
        this.service = screenLoader;
    }
}
