/*
 * Base RecyclerView for CardContainer that wires in dependency injection. Outside layout-editor
 * preview, the constructor fetches the generated component once and takes the ads repository from
 * it. generatedComponent creates its ViewComponentManager on first use and reuses it afterwards.
 */
package app.cards.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdsRepository;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import com.samsung.sree.widget.CardContainer;
import dagger.hilt.internal.GeneratedComponentManager;
import app.di.ViewComponent;

public abstract class CardRecyclerView extends RecyclerView implements GeneratedComponentManager {
    public ViewComponentManager delegate;
    public boolean injected;

    public CardRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The injected flag prevents a second injection. The cast to CardContainer means any other
        // subclass fails here.
        if (!this.isInEditMode() && !injected) {
            injected = true;
            CardContainerInjector injector = (CardContainerInjector) generatedComponent();
            ((CardContainer) this).adsRepository = (AdsRepository) ((ViewComponent) injector).appComponent.adsRepositoryProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.delegate == null) {
            this.delegate = new ViewComponentManager(this, false);
        }

        return this.delegate.generatedComponent();
    }
}
