/*
 * LiveData holding a RemoteConfig constant's value parsed into a list. refresh recomputes it
 * through getList and publishes only when the new list differs from the current value.
 */
package app.settings;

import android.content.SharedPreferences;

import java.util.function.Function;

import app.core4.PrefLiveData;

public final class RemoteConfigListLiveData extends PrefLiveData {

    public final RemoteConfig config;
    public final Function mapper;

    public RemoteConfigListLiveData(RemoteConfig config, SharedPreferences prefs, String key, Function mapper) {
        this.config = config;
        this.mapper = mapper;
        this.prefs = prefs;
        this.key = key;
    }

    @Override
    public final void refresh() {
        var result = config.getList(mapper);
        // Lists compare element by element, so an equal re-parse notifies no observers; while no
        // value is set yet, the first refresh always publishes.
        if (!result.equals(getValue())) {
            setValue(result);
        }
    }

}
