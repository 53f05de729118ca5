package app.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.feed.PostItem;
import app.post.FunctionObserver;
import app.store.model.PostsFunctionReference;
import com.samsung.sree.cards.CardGenerationCarousel;

import java.util.Collections;
import java.util.List;

public final class PostsMediatorLiveData extends MediatorLiveData {
    public final int kind;

    /**
     * Adds the given LiveData as the only source. Each emission is routed to checkPosts, which
     * takes a List. kind is always 4.
     */
    public PostsMediatorLiveData(LiveData liveData) {
        this.kind = 4;
        addSource(liveData, new FunctionObserver(new PostsFunctionReference(1, this, PostsMediatorLiveData.class, "checkPosts", "checkPosts(Ljava/util/List;)V", 0, 25), 2));
    }

    /**
     * The carousel posts become one generation carousel card, or no card while there are none, as
     * UpdatesViewModel's page source shows them.
     */
    public final void checkPosts(List list) {
        setValue(list == null || list.isEmpty() ? Collections.emptyList()
                : Collections.singletonList(new PostItem("generation_carousel", CardGenerationCarousel.class, new CarouselBinder(), list, 1, 1)));
    }
}
