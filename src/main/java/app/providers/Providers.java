/*
 * Shared ProviderFactory instances for kinds 0 through 6, built once at class load so call sites
 * reuse them instead of allocating factories.
 */
package app.providers;

public abstract class Providers {

    /**
     * Kind 0 supplies the IO dispatcher and kind 6 the main dispatcher, as traced in
     * ProviderFactory.get.
     */
    public static final ProviderFactory zeroProvider = new ProviderFactory(0);
    public static final ProviderFactory oneProvider = new ProviderFactory(1);
    public static final ProviderFactory twoProvider = new ProviderFactory(2);
    public static final ProviderFactory threeProvider = new ProviderFactory(3);
    public static final ProviderFactory fourProvider = new ProviderFactory(4);
    public static final ProviderFactory fiveProvider = new ProviderFactory(5);
    public static final ProviderFactory sixProvider = new ProviderFactory(6);

}
