package androidx.picker.adapter.viewholder;

import android.view.View;

/**
 * Merged click listeners of the card engine; the kind picks the case. Kind 18: a card's action button hands
 * the click to the card's (debounced) listener. Kind 28: the account card's sign-in opens the account's sign-in
 * popup for the result of the card list's fragment (124: SubscribeFragment binds the account).
 */
public final class CardButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public CardButtonClickListener(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 18:
                ((View.OnClickListener) target).onClick(view);
                break;
            case 28:
                ((app.ui2.FragmentHolder) target).fragment.startActivityForResult(account.sync.SamsungAccountManager.getCreateSignInPopupIntent(), 124);
                break;
            default:
                break;
        }
    }
}
