/*
 * Callback contract with one method, which receives a Logger as its event.
 */
package app.checkout;

import logging.Logger;

public interface EventListener2 {
    void onEvent(Logger event);
}
