/*
 * A Binder subclass that adds nothing, with one shared instance in INSTANCE.
 */
package app.di;

import android.os.Binder;

public final class NoopBinder extends Binder {
    public static final NoopBinder INSTANCE = new NoopBinder();
}
