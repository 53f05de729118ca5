/*
 * Each get() builds a new holder around the repository's delegate: a SettingsHolder when kind is
 * 0, otherwise a RepositoryHolder. The delegate is read at call time.
 */
package di;

import be.Repository;

public final class FactoryProvider implements dagger.internal.Provider {
    public final Repository dependency;

    public final int kind;

    public FactoryProvider(Repository repository, int i) {
        this.kind = i;
        this.dependency = repository;
    }

    @Override // dagger.internal.Provider
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SettingsHolder((Repository) this.dependency.delegate);
            default:
                return new RepositoryHolder((Repository) this.dependency.delegate);
        }
    }
}
