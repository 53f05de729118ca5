/*
 * Wraps a context with a theme and can replace its resources with ones built from a given
 * configuration. When the flag is off, it behaves like a plain ContextThemeWrapper.
 */
package app.theme2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

public final class ConfigOverrideContext extends ContextThemeWrapper {
    public final Context baseContext;
    public final Configuration overrideConfiguration;
    public final boolean overrideResources;

    public ConfigOverrideContext(Context context, boolean z, Configuration configuration, Resources.Theme theme) {
        super(context, theme);
        this.baseContext = context;
        this.overrideResources = z;
        this.overrideConfiguration = configuration;
    }

    @Override // android.content.ContextWrapper, android.content.Context
    public final Resources getResources() {
        // With the flag on, each call builds a new Resources from the base context's assets and
        // display metrics plus the stored configuration. Nothing is cached, so repeated calls
        // return distinct objects.
        if (!this.overrideResources) {
            return super.getResources();
        }
        Resources resources = this.baseContext.getResources();
        return new Resources(resources.getAssets(), resources.getDisplayMetrics(), this.overrideConfiguration);
    }
}
