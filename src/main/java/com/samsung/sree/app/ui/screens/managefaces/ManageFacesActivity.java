/*
 * Shows the user's owned watch faces in a vertical list, with a gift card above it, and switches
 * between loading, content and empty states. onCreate builds the views and posts the available
 * faces to the adapter on the main-thread executor. It then registers as a store view and either
 * asks the store services to refresh when online or observes the repository's stored faces. Owned
 * faces from onWatchFacesLoaded and from the repository observer both reach showFaces on the
 * main-thread executor. The error, failure and retry callbacks fall back to the repository path,
 * and onDestroy undoes the store-view registration made in onCreate.
 */
package com.samsung.sree.app.ui.screens.managefaces;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b6.OwnedFaceListener;
import b6.OwnedFacesAdapter;

import com.samsung.sree.app.db.entities.OwnedWatchFace;
import com.samsung.sree.app.server.StoreProductResponseBodyItem;
import com.samsung.sree.app.ui.screens.watchfacedetail.WatchFaceDetailActivity;

import util.NetworkState;

import java.util.List;
import java.util.concurrent.Executor;

import l6.ActivityManageFacesBinding;

import o6.FaceListController;

import q5.AppContextHolder;
import q5.AppData;
import q5.ExecutorHolder;

import r5.AppServices;
import r5.StoreView;

import com.samsung.sree.app.db.AppRepository;

import cards.Card;
import cards.CardFactory;
import cards.CardType;

public final class ManageFacesActivity extends AppCompatActivity implements OwnedFaceListener, StoreView, FaceListController.Callbacks.Listener {

    /**
     * Shared static launcher; the marker argument only selects the public constructor.
     */
    public static final ManageFacesLauncher launcher = new ManageFacesLauncher((kotlin.jvm.internal.DefaultConstructorMarker) null);
    private CardFactory cardFactory;
    private OwnedFacesAdapter adapter;
    private ActivityManageFacesBinding binding;

    public static final class ManageFacesLauncher {
        private ManageFacesLauncher() {}

        public ManageFacesLauncher(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, ManageFacesActivity.class);
        }

        /**
         * The context comes from the application-wide holder rather than an activity, so
         * FLAG_ACTIVITY_NEW_TASK is set, as Android requires when starting an activity from a
         * non-activity context.
         */
        public final void launch() {
            AppContextHolder.ContextProvider contextProvider = AppContextHolder.INSTANCE;
            Intent intent = new Intent(contextProvider.getContext(), ManageFacesActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            contextProvider.getContext().startActivity(intent);
        }
    }

    @Override
    public void updateLastItemLabel(int position, int size) {
        TextView lastItemLabelText;
        // Hides the label only at the last index: position 4 of size 5 hides it, position 3 shows
        // it. With size 0 the test is against -1, so the label stays visible. INVISIBLE keeps the
        // label's layout space, so rows do not shift.
        if (position == size - 1) {
            lastItemLabelText = binding.lastItemLabel;
            lastItemLabelText.setVisibility(View.INVISIBLE);
        } else {
            lastItemLabelText = binding.lastItemLabel;
            lastItemLabelText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void openFaceDetails(OwnedWatchFace ownedWatchFace) {
        WatchFaceDetailActivity.Companion.start(ownedWatchFace.getId());
    }

    @Override
    public void onFaceRemove(OwnedWatchFace ownedWatchFace) {
        // The face is saved through AppData rather than removed here, off the main thread via
        // persistFace.
        persistFace(ownedWatchFace);
    }

    private void persistFace(OwnedWatchFace ownedWatchFace) {
        ExecutorHolder inst = ExecutorHolder.companion.getInstance();
        Executor diskExec;
        // If the executor holder or its disk executor is missing, the save is skipped without any
        // error.
        if (inst != null && (diskExec = inst.getDiskExecutor()) != null) {
            diskExec.execute(() -> persistFaceSync(ownedWatchFace));
        }
    }

    /**
     * Runs on a disk-executor thread, never on the main thread.
     */
    private static void persistFaceSync(OwnedWatchFace ownedWatchFace) {
        AppData.INSTANCE.saveFace(ownedWatchFace);
    }

    @Override
    public void onListChanged() { }

    @Override
    public void onError(Exception arg0) {
        // Errors, failures and retries all fall back to showing whatever the repository currently
        // holds.
        loadFacesAsync();
    }

    @Override
    public void onFailure(Throwable arg0) {
        loadFacesAsync();
    }

    @Override
    public void onRetry() {
        loadFacesAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityManageFacesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        cardFactory = new CardFactory(this);
        // This local shadows the field but refers to the same binding just assigned above.
        ActivityManageFacesBinding binding = this.binding;
        FrameLayout cardContainer = binding.cardContainer;
        // Kotlin default-argument bridge: mask 6 leaves the two int parameters at their defaults
        Card giftCard = cardFactory.createCard(CardType.WATCH_FACE_GIFTS, 0, 0);
        cardContainer.addView(giftCard.getView());
        // The adapter field must be set before the main-thread post below, because
        // showAvailableFaces reads it.
        OwnedFacesAdapter ownedFacesAdapter = new OwnedFacesAdapter(this);
        adapter = ownedFacesAdapter;
        this.binding.list.setAdapter(ownedFacesAdapter);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.binding.list.setLayoutManager(manager);
        ExecutorHolder inst = ExecutorHolder.companion.getInstance();
        Executor diskExec;
        // Available faces are handed to the adapter on the main thread, which the views need; the
        // refresh below runs in the background.
        if (inst != null && (diskExec = inst.getMainThreadExecutor()) != null) {
            diskExec.execute(() -> showAvailableFaces(this));
        }

        // Kotlin default-argument constructor: mask 8 leaves the fourth parameter at its default
        new FaceListController(binding.list, 0, this, null);
        AppServices appServices = AppServices.INSTANCE;
        // Registration comes before the refresh so that onWatchFacesLoaded can receive the result.
        appServices.registerStoreView(this);

        if (NetworkState.INSTANCE.isConnected()) {
            appServices.refreshWatchFaces();
        } else {
            loadFacesAsync();
        }
    }

    /**
     * LiveData.observe must be called on the main thread, which is why the observation is posted
     * to the main-thread executor and not run directly.
     */
    private void loadFacesAsync() {
        ExecutorHolder inst = ExecutorHolder.companion.getInstance();
        Executor netExec;
        if (inst != null && (netExec = inst.getMainThreadExecutor()) != null) {
            netExec.execute(() -> loadFacesSync(this));
        }
    }

    private static void loadFacesSync(ManageFacesActivity owner) {
        // Observing with this activity as lifecycle owner limits updates to the activity's active
        // lifecycle and drops the observer when it is destroyed.
        AppRepository.Companion.getInstance().getWatchFaces().observe(owner, list -> onFacesLoaded(owner, list));
    }

    private static void onFacesLoaded(ManageFacesActivity owner, List<OwnedWatchFace> list) {
        owner.showFaces(list);
    }

    private static void showAvailableFaces(ManageFacesActivity owner) {
        OwnedFacesAdapter ownedFacesAdapter = owner.adapter;
        // throwUninitializedPropertyAccessException always throws, so the null assignment never
        // runs; a missing adapter becomes an exception that names the field.
        if (ownedFacesAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
            ownedFacesAdapter = null;
        }
        ownedFacesAdapter.submitAvailableFaces(AppData.INSTANCE.getAvailableFaces());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppServices.INSTANCE.unregisterStoreView(this);
    }

    @Override
    public void onWatchFacesLoaded(List<StoreProductResponseBodyItem> availableWatchFaces, List<OwnedWatchFace> ownedWatchFaces) {
        ExecutorHolder inst = ExecutorHolder.companion.getInstance();
        Executor netExec;
        if (inst != null && (netExec = inst.getMainThreadExecutor()) != null) {
            // Only the owned list is used; the available list is ignored. Posting to the
            // main-thread executor keeps the view changes on the main thread, whichever thread
            // delivered the callback.
            netExec.execute(() -> showOwnedFaces(this, ownedWatchFaces));
        }
    }

    private static void showOwnedFaces(ManageFacesActivity owner, List<OwnedWatchFace> ownedWatchFaces) {
        owner.showFaces(ownedWatchFaces);
    }

    private void showFaces(List<OwnedWatchFace> ownedWatchFaces) {
        ActivityManageFacesBinding binding = this.binding;
        binding.loadingView.setVisibility(View.GONE);
        // An empty list shows only the empty view and leaves the adapter's earlier owned faces in
        // place. A list of, for example, three faces is submitted and shows the content view.
        // Either way the loading view, error view and progress bar end up hidden.
        if (ownedWatchFaces.isEmpty()) {
            binding = this.binding;
            binding.contentView.setVisibility(View.GONE);
            binding = this.binding;
            binding.emptyView.setVisibility(View.VISIBLE);
            binding = this.binding;
            binding.errorView.setVisibility(View.GONE);
        } else {
            OwnedFacesAdapter ownedFacesAdapter = adapter;
            if (ownedFacesAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapter");
                ownedFacesAdapter = null;
            }
            ownedFacesAdapter.submitOwnedFaces(ownedWatchFaces);
            binding = this.binding;
            binding.contentView.setVisibility(View.VISIBLE);
            binding = this.binding;
            binding.emptyView.setVisibility(View.GONE);
            binding = this.binding;
            binding.errorView.setVisibility(View.GONE);
        }
        binding = this.binding;
        binding.progressBar.setVisibility(View.GONE);
    }
}
