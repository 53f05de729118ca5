/*
 * Immutable wrapper for one Repository, built by FactoryProvider when kind is not 0.
 */
package di;

import be.Repository;

public final class RepositoryHolder {

    public final Repository repository;

    public RepositoryHolder(Repository repository) {
        this.repository = repository;
    }
}
