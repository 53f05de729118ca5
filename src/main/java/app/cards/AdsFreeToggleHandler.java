/*
 * One-argument Kotlin callback that writes a Boolean into a flow on CardSubscriptionBenefits. The
 * mode fixed at construction chooses both the target flow and whether the value is inverted.
 */
package app.cards;

import com.samsung.sree.cards.CardSubscriptionBenefits;

import kotlin.jvm.functions.Function1;

public final class AdsFreeToggleHandler implements Function1 {

    public final int mode;
    public final CardSubscriptionBenefits benefits;

    @Override
    public final Object invoke(Object o) {
        Boolean isFeatureEnabled = (Boolean) o;
        // Any non-zero mode stores the negated value in getAdsFreeEnabledState, and does nothing
        // when benefits or that flow is null; for example, input true stores false.
        if (this.mode != 0) {
            CardSubscriptionBenefits cardSubscriptionBenefits = this.benefits;
            if (cardSubscriptionBenefits != null) {
                kotlinx.coroutines.flow.MutableStateFlow adsFreeEnabledState = cardSubscriptionBenefits.getAdsFreeEnabledState();
                if (adsFreeEnabledState != null) {
                    // Negation unboxes the argument, so a null input throws NullPointerException
                    // here.
                    Boolean areAdsEnabled = !isFeatureEnabled;
                    ((kotlinx.coroutines.flow.MutableStateFlow) adsFreeEnabledState).setValue(areAdsEnabled);
                }
            }
            return kotlin.Unit.INSTANCE;
        }
        isFeatureEnabled.booleanValue();
        // Mode 0 requires non-null benefits and stores the value unchanged in adsFreeEnabledFlow,
        // so true stores true.
        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow = (kotlinx.coroutines.flow.MutableStateFlow) this.benefits.adsFreeEnabledFlow;
        mutableStateFlow.setValue(isFeatureEnabled);
        return kotlin.Unit.INSTANCE;
    }

    public AdsFreeToggleHandler(CardSubscriptionBenefits cardSubscriptionBenefits, int i) {
        this.mode = i;
        this.benefits = cardSubscriptionBenefits;
    }

}
