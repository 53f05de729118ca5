/*
 * Immutable wrapper for one Repository, built by FactoryProvider when kind is 0.
 */
package di;

import be.Repository;

public final class SettingsHolder {

    public final Repository repository;

    public SettingsHolder(Repository repository) {
        this.repository = repository;
    }
}
