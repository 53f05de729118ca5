/*
 * One-argument callback that tells its PostsMediatorLiveData owner to recombine each time it
 * fires.
 */
package app.cards;

import java.util.List;

import kotlin.jvm.functions.Function1;

import app.generation.PostsMediatorLiveData;
import com.samsung.sree.db.MediaTotals;

public final class ForwardingCallback implements Function1<Object, kotlin.Unit> {

    public final int mode;
    public final PostsMediatorLiveData owner;

    public ForwardingCallback(PostsMediatorLiveData postsMediatorLiveData, int i) {
        this.mode = i;
        this.owner = postsMediatorLiveData;
    }

    @Override
    public final kotlin.Unit invoke(Object object) {
        // Every mode only casts the argument, to List or for mode 1 to MediaTotals, and then calls
        // combine. A value of the wrong type throws ClassCastException, while null passes the cast
        // and still triggers combine.
        switch (this.mode) {
            case 0:
                List pagingData = (List) object;
                this.owner.combine();
                return kotlin.Unit.INSTANCE;
            case 1:
                MediaTotals mediaTotals = (MediaTotals) object;
                this.owner.combine();
                return kotlin.Unit.INSTANCE;
            case 2:
                List pagingData2 = (List) object;
                this.owner.combine();
                return kotlin.Unit.INSTANCE;
            default:
                List pagingData3 = (List) object;
                this.owner.combine();
                return kotlin.Unit.INSTANCE;
        }
    }

}
