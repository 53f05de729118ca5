package q5;

import android.content.Context;

/** The watch app's application context, set once at start-up (AppStartup) and read by the classes that have none. */
public final class AppContextHolder {
    public static final ContextProvider INSTANCE = new ContextProvider();

    public static final class ContextProvider {
        private Context context;

        public Context getContext() {
            return context;
        }

        void setContext(Context context) {
            this.context = context.getApplicationContext();
        }
    }
}
