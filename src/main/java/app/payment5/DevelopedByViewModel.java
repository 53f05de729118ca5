package app.payment5;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.cards.FeedCardBinder;
import app.feed.BaseFeedViewModel;
import app.format.ValueMapper;

import com.samsung.sree.cards.CardBase;
import com.samsung.sree.cards.CardProblemSolution;
import com.samsung.sree.db.ItemKey;
import com.samsung.sree.server.ScreenLoader;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
        addAdSlot(20, -1, "developed_by_un", CardBase.class, new FeedCardBinder(16));
        this.service = screenLoader;
    }

    /** Hands each value of source to onChanged while the cards are observed (the receipt's goal facts). */
    public <T> void addCards(LiveData<T> source, Function1<? super T, Unit> onChanged) {
        cards.addSource(source, onChanged::invoke);
    }

    /** Shows one of the goal's fact figures, picked at random, in the problem-solution card, as the donation feed does. */
    public void updateGoal(List<ItemKey> facts) {
        MutableLiveData<Object> fact = new MutableLiveData<>(new ValueMapper(21).apply(facts));
        addCardWithoutController(30, -1, "card_problem_solution", fact, CardProblemSolution.class);
    }
}
