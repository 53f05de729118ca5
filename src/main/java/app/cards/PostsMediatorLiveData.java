package app.cards;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import app.store.model.PostsFunctionReference;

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
}
