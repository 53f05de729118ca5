package q5;

import android.content.Context;

/** First step of the watch app's start: hands the application context to the classes that read it. */
public final class AppStartup {
    public static final Starter instance = new Starter();

    public static final class Starter {
        public void init(Context context) {
            AppContextHolder.INSTANCE.setContext(context);
        }
    }
}
