/*
 * Flow wrapper that, on each collect, builds a fresh AssetCollector around the downstream
 * collector, the loader, the activity and two strings. It then collects the MutableStateFlow
 * source into that collector, so each value in source passes through AssetCollector before
 * reaching the caller's collector.
 */
package app.loading;

import androidx.fragment.app.FragmentActivity;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Flow that collects the source flow through an {@link AssetCollector}.
 */
public final class LoadingFlow implements Flow {
    public final MutableStateFlow source;
    public final Loader loader;
    public final FragmentActivity activity;
    public final String first;
    public final String second;


    public LoadingFlow(
            MutableStateFlow source,
            Loader loader,
            FragmentActivity activity,
            String first,
            String second
    ) {
        this.source = source;
        this.loader = loader;
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // A new AssetCollector per collect call keeps separate collectors from sharing emit state.
        var owner = new AssetCollector(collector, loader, activity, first, second);
        var collect = source.collect(owner, continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other
        // completion is reported as Unit.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
