package app.core4;

import app.cards.DefaultLiveData;

/** A shared LiveData that holds no value. */
public abstract class LiveDataDefaults {
    public static final DefaultLiveData defaultLiveData = new DefaultLiveData();
}
