/*
 * Shared IndexedProvider instances, one for each index from 0 to 8. The field names do not predict
 * the values: stateProvider (index 3) yields an AutocompleteLauncher, and falseProvider (index 8)
 * reaches the default branch.
 */
package app.account;

public abstract class ProviderKeys {
    public static final IndexedProvider nullProvider = new IndexedProvider(0);
    public static final IndexedProvider uiModelProvider = new IndexedProvider(1);
    public static final IndexedProvider trueProvider = new IndexedProvider(2);
    public static final IndexedProvider stateProvider = new IndexedProvider(3);
    public static final IndexedProvider eventProvider = new IndexedProvider(4);
    public static final IndexedProvider modeProvider = new IndexedProvider(5);
    public static final IndexedProvider localeProvider = new IndexedProvider(6);
    public static final IndexedProvider preferencesProvider = new IndexedProvider(7);
    public static final IndexedProvider falseProvider = new IndexedProvider(8);
}
