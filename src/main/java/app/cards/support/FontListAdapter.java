/*
 * Wraps another ListAdapter and forwards every call to it unchanged, except getView, which
 * restyles each row the delegate returns. Data-set observers are registered on the delegate, so
 * change notices from the wrapped adapter reach the list directly.
 */
package app.cards.support;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.samsung.sree.R;

public final class FontListAdapter implements ListAdapter {

    public final ListAdapter delegate;
    public final Context context;

    public FontListAdapter(final ListAdapter delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    @Override
    public void registerDataSetObserver(final DataSetObserver dataSetObserver) {
        delegate.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public void unregisterDataSetObserver(final DataSetObserver dataSetObserver) {
        delegate.unregisterDataSetObserver(dataSetObserver);
    }

    @Override
    public int getCount() {
        return delegate.getCount();
    }

    @Override
    public Object getItem(final int i) {
        return delegate.getItem(i);
    }

    @Override
    public long getItemId(final int i) {
        return delegate.getItemId(i);
    }

    @Override
    public boolean hasStableIds() {
        return delegate.hasStableIds();
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        // The delegate must build its rows as TextViews; any other view type makes this cast throw
        // ClassCastException, while a null view is passed back untouched.
        TextView view = (TextView) delegate.getView(position, convertView, parent);
        if (view != null) {
            // Styling runs on every call, recycled convertViews included, so a reused row is
            // always reset to this font, a 17 dp size and the card message color. DIP units scale
            // with screen density but not with the user's font-size setting.
            view.setTypeface(ResourcesCompat.getFont(context, R.font.roboto_regular));
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f);
            view.setTextColor(context.getColor(R.color.card_message_text));
        }
        return view;
    }

    @Override
    public int getItemViewType(final int position) {
        return delegate.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return delegate.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return delegate.isEmpty();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return delegate.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(final int position) {
        return delegate.isEnabled(position);
    }
}
