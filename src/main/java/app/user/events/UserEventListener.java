/*
 * Event listener that routes each event and its result data to one of three static UserViewModel
 * handlers. The handler is chosen by the id fixed at construction, so one class serves several
 * subscriptions.
 */
package app.user.events;

import com.paypal.pyplcheckout.common.events.EventListener;
import com.paypal.pyplcheckout.common.events.EventType;
import com.paypal.pyplcheckout.common.events.ResultData;
import com.paypal.pyplcheckout.ui.feature.userprofile.viewModel.UserViewModel;

public final class UserEventListener implements EventListener {
    public final int handlerId;
    public final UserViewModel viewModel;

    public UserEventListener(UserViewModel userViewModel, int i) {
        this.handlerId = i;
        this.viewModel = userViewModel;
    }

    @Override // com.paypal.pyplcheckout.common.events.EventListener
    public final void onEvent(EventType eventType, ResultData resultData) {
        int i = this.handlerId;
        UserViewModel userViewModel = this.viewModel;
        // Id 0 calls e and id 1 calls g; every other id, including a negative one, calls f. Each
        // handler receives the view model, the event type and the data.
        switch (i) {
            case 0:
                UserViewModel.e(userViewModel, eventType, resultData);
                break;
            case 1:
                UserViewModel.g(userViewModel, eventType, resultData);
                break;
            default:
                UserViewModel.f(userViewModel, eventType, resultData);
                break;
        }
    }
}
