/*
 * Factory contract that builds a CollectionSourceObserver from a class and creation extras.
 */
package app.payment2;

import androidx.lifecycle.viewmodel.CreationExtras;

public interface ViewModelFactory {
    CollectionSourceObserver create(Class arg1, CreationExtras arg2);
}
