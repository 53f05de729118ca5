/*
 * A five-argument suspend lambda that passes a query string, an item list, card-details state and
 * the first entry of a settings source to the owning ItemMerger's merge. invoke builds a fresh
 * instance per call, stores the four arguments in its fields and runs invokeSuspend at once, so
 * each call works on its own copy of the fields. Nothing in the body suspends; the value of merge
 * is returned directly.
 */
package app.content;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import ik.SettingsSource;
import java.util.List;
import kotlin.jvm.functions.Function5;
import kotlin.Unit;

public final class QueryMerger
extends SuspendLambda
implements Function5<Object, Object, Object, Object, Object, Object> {
    public String query;
    public List items;
    public hn.CardDetailsState filter;
    public SettingsSource sorter;
    /**
     * The ItemMerger whose merge produces the result; every copy made in invoke shares it.
     */
    public final ItemMerger this$0;

    public QueryMerger(ItemMerger merger, Continuation continuation) {
        super(5, continuation);
        this.this$0 = merger;
    }

    @Override
    public final Object invoke(Object query, Object items, Object filter, Object sorter, Object continuation) {
        String queryText = (String)query;
        List itemList = (List)items;
        hn.CardDetailsState detailsState = (hn.CardDetailsState)filter;
        SettingsSource settingsSource = (SettingsSource)sorter;
        Continuation completion = (Continuation)continuation;
        QueryMerger merger = new QueryMerger(this.this$0, completion);
        merger.query = queryText;
        merger.items = itemList;
        merger.filter = detailsState;
        merger.sorter = settingsSource;
        return merger.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here before any field is read.
        kotlin.ResultKt.throwOnFailure(result);
        String queryText = this.query;
        List itemList = this.items;
        hn.CardDetailsState detailsState = this.filter;
        // The value from sorter.all() passed through CollectionsKt.firstOrNull must be an hn.Settings, or the cast
        // throws.
        hn.Settings settings = (hn.Settings)kotlin.collections.CollectionsKt.firstOrNull(this.sorter.all());
        // When sorter.all() is empty, firstOrNull yields null and merge receives null for
        // settings.
        return this.this$0.merge(queryText, itemList, detailsState, settings);
    }
}
