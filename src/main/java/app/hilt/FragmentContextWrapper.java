/*
 * A context wrapper for a fragment that serves its own LayoutInflater, cloned into this context,
 * and forwards every other system service to the base context. Each constructor registers a
 * FragmentContextCleaner on the fragment's lifecycle, and that cleaner nulls the cached inflaters
 * on destroy.
 */
package app.hilt;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater inflater;
    public LayoutInflater baseInflater;

    public FragmentContextWrapper(Context context, Fragment fragment) {
        super(context);
        FragmentContextCleaner fragmentContextCleaner = new FragmentContextCleaner(this);
        // No inflater is supplied here, so the base inflater is fetched lazily on the first
        // request.
        this.baseInflater = null;
        fragment.getClass();
        fragment.getLifecycle().addObserver(fragmentContextCleaner);
    }

    public FragmentContextWrapper(LayoutInflater layoutInflater, Fragment fragment) {
        super(layoutInflater.getContext());
        FragmentContextCleaner fragmentContextCleaner = new FragmentContextCleaner(this);
        this.baseInflater = layoutInflater;
        fragment.getClass();
        fragment.getLifecycle().addObserver(fragmentContextCleaner);
    }

    @Override
    public final Object getSystemService(String str) {
        if (!"layout_inflater".equals(str)) {
            return getBaseContext().getSystemService(str);
        }
        // The inflater is cloned once and cached. After the cleaner clears both fields, the next
        // call fetches and clones it again.
        if (this.inflater == null) {
            if (this.baseInflater == null) {
                this.baseInflater = (LayoutInflater) getBaseContext().getSystemService("layout_inflater");
            }
            this.inflater = this.baseInflater.cloneInContext(this);
        }
        return this.inflater;
    }
}
