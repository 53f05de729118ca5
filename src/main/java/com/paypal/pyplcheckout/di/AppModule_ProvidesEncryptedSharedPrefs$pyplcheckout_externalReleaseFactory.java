/*
 * Supplies the SharedPreferences that AppModule builds for encrypted storage: each get() takes a
 * Context from the injected provider and hands it, with the module, to the static method, which
 * calls the module and passes the result through i_2.d.
 */
package com.paypal.pyplcheckout.di;

import android.content.Context;
import android.content.SharedPreferences;

import db.e_2;
import db.i_2;

public final class AppModule_ProvidesEncryptedSharedPrefs$pyplcheckout_externalReleaseFactory implements e_2<SharedPreferences> {
    private final AppModule module;
    private final eb.a<Context> contextProvider;

    public AppModule_ProvidesEncryptedSharedPrefs$pyplcheckout_externalReleaseFactory(AppModule module, eb.a<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public SharedPreferences get() {
        // No result is kept between calls, so every get() asks the provider for a Context again
        // and runs the module method again.
        return providesEncryptedSharedPrefs$pyplcheckout_externalRelease(module, contextProvider.get());
    }

    public static AppModule_ProvidesEncryptedSharedPrefs$pyplcheckout_externalReleaseFactory create(AppModule module, eb.a<Context> contextProvider) {
        return new AppModule_ProvidesEncryptedSharedPrefs$pyplcheckout_externalReleaseFactory(module, contextProvider);
    }

    /**
     * Static so the value can be built from a module and Context directly, with no factory
     * instance.
     */
    public static SharedPreferences providesEncryptedSharedPrefs$pyplcheckout_externalRelease(AppModule instance, Context context) {
        return i_2.d(instance.providesEncryptedSharedPrefs$pyplcheckout_externalRelease(context));
    }
}
