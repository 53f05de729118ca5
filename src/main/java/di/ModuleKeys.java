/*
 * Shared ModuleKey constants, each created once when the class loads with its own integer.
 * AppComponent wraps several of them in DoubleCheck providers.
 */
package di;

import oo.ModuleKey;

public abstract class ModuleKeys {
    public static final ModuleKey sessionKey = new ModuleKey(6);
    public static final ModuleKey profileKey = new ModuleKey(7);
    public static final ModuleKey paymentKey = new ModuleKey(9);
    public static final ModuleKey orderKey = new ModuleKey(10);
    public static final ModuleKey cartKey = new ModuleKey(11);
    public static final ModuleKey checkoutKey = new ModuleKey(12);
    public static final ModuleKey donationKey = new ModuleKey(13);
    public static final ModuleKey settingsKey = new ModuleKey(14);
}
