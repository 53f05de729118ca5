/*
 * Holds one shared settings LiveData, built once when the class loads: a ThrottledLiveData whose
 * source is set to a supplier object.
 */
package app.core4;

import app.cards.DefaultLiveData;

public abstract class AppConfig {
    public static final ThrottledLiveData settings;

    static {
        androidx.emoji2.text.flatbuffer.SupplierDispatcher supplier = new androidx.emoji2.text.flatbuffer.SupplierDispatcher(1);
        DefaultLiveData defaults = LiveDataDefaults.defaultLiveData;
        ThrottledLiveData liveData = new ThrottledLiveData();
        liveData.source = supplier;
        settings = liveData;
    }
}
