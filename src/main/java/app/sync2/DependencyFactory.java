/*
 * A Dagger factory with two modes: the kind set by the constructor decides whether get() assembles
 * a CardSourceObserver from seven provided values, or a za.b_2 from a FirebaseApp, a
 * RemoteConfigManager, a SessionManager and four other values. Both modes share the seven fields,
 * so a field's name does not tell which object it supplies; the casts in get() decide that for
 * each kind.
 */
package app.sync2;

import app.cache.Cache;
import app.coroutines.SuspendingSource;
import app.data.GroupHolder;
import app.data.Repository;
import app.events.EventSource;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

public final class DependencyFactory implements dagger.internal.Factory {
    // selects which object get() builds
    public final int kind;
    /**
     * Typed as a Factory rather than a Provider. In kind 0 it yields the GroupHolder, and in kind
     * 1 the SessionManager.
     */
    public final dagger.internal.Factory remoteConfigProvider;
    public final dagger.internal.Provider clientProvider;
    public final dagger.internal.Provider logProvider;
    public final dagger.internal.Provider pathProvider;
    /**
     * Yields the MatchAssetPredicate in kind 0 and the bb.a_2 value in kind 1.
     */
    public final dagger.internal.Provider sessionProvider;
    /**
     * Yields the Cache in kind 0 and the RemoteConfigManager in kind 1.
     */
    public final dagger.internal.Provider storeProvider;
    public final dagger.internal.Provider configProvider;

    /**
     * Fixes kind 0. get() passes the providers' values to CardSourceObserver in this same
     * parameter order.
     */
    public DependencyFactory(
        dagger.internal.Provider configProvider,
        dagger.internal.Provider logProvider,
        dagger.internal.Provider pathProvider,
        dagger.internal.Provider clientProvider,
        dagger.internal.Provider storeProvider,
        dagger.internal.Factory remoteConfigProvider,
        dagger.internal.Provider sessionProvider
    ) {
        this.kind = 0;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
        this.pathProvider = pathProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.sessionProvider = sessionProvider;
    }

    /**
     * Fixes kind 1. Here the session and remote-config arguments come in the opposite order to the
     * first constructor, and get() reads them the same way: sessionProvider yields bb.a_2 and
     * remoteConfigProvider yields SessionManager.
     */
    public DependencyFactory(
        cb.a_2 configProvider,
        cb.a_2 logProvider,
        cb.a_2 pathProvider,
        cb.a_2 clientProvider,
        bo.c storeProvider,
        bo.c sessionProvider,
        bo.c remoteConfigProvider
    ) {
        this.kind = 1;
        this.configProvider = configProvider;
        this.logProvider = logProvider;
        this.pathProvider = pathProvider;
        this.clientProvider = clientProvider;
        this.storeProvider = storeProvider;
        this.sessionProvider = sessionProvider;
        this.remoteConfigProvider = remoteConfigProvider;
    }

    @Override
    public final Object get() {
        // Any kind other than 0 takes the default branch. Its casts to cb.a_2 and bo.c depend on
        // the second constructor having filled the fields; providers of other types would throw
        // ClassCastException there.
        switch (this.kind) {
            case 0:
            // Each get() call asks every provider again and builds a new CardSourceObserver; this
            // class keeps no instance.
            CardSourceObserver cardSourceObserver = new CardSourceObserver(
                (BaseSubscribeFragment) this.configProvider.get(),
                (Repository) this.logProvider.get(),
                (SuspendingSource) this.pathProvider.get(),
                (EventSource) this.clientProvider.get(),
                (Cache) this.storeProvider.get(),
                (GroupHolder) this.remoteConfigProvider.get(),
                (MatchAssetPredicate) this.sessionProvider.get()
            );
            return cardSourceObserver;
        default:
            // This value is also built anew on each call, from the seven values the providers
            // give.
            za.b_2 performance = new za.b_2(
                (com.google.firebase.FirebaseApp) ((cb.a_2) this.configProvider).get(),
                (qa.b_2) ((cb.a_2) this.logProvider).get(),
                (ra.e_2) ((cb.a_2) this.pathProvider).get(),
                (qa.b_2) ((cb.a_2) this.clientProvider).get(),
                (RemoteConfigManager) ((bo.c) this.storeProvider).get(),
                (bb.a_2) ((bo.c) this.sessionProvider).get(),
                (SessionManager) ((bo.c) this.remoteConfigProvider).get()
            );
            return performance;
        }
    }
}
