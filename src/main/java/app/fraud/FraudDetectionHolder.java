/*
 * Holds one static ki.a_2 built from fixed arguments once, when this class is first initialized.
 */
package app.fraud;

import androidx.window.embedding.r;

public abstract class FraudDetectionHolder {
    public static final ki.a_2 defaultFactory;

    static {
        r cardBinder = new r(29);
        defaultFactory = new ki.a_2(cardBinder, 4);
    }
}
