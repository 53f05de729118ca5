/*
 * Function1 that ignores its argument, asks the owning CardsMediator to update its leaderboard top
 * and returns Unit.
 */
package app.cards;

import kotlin.jvm.functions.Function1;

public final class RefreshCallback implements Function1 {
    public final int index;
    public final CardsMediator owner;

    /**
     * The index only picks a switch branch, and every value makes the same call.
     */
    public RefreshCallback(CardsMediator cardsMediator, int i) {
        this.index = i;
        this.owner = cardsMediator;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.index;
        CardsMediator cardsMediator = this.owner;
        switch (i) {
            case 0:
                cardsMediator.updateLeaderboardTop();
                return kotlin.Unit.INSTANCE;
            default:
                cardsMediator.updateLeaderboardTop();
                return kotlin.Unit.INSTANCE;
        }
    }
}
