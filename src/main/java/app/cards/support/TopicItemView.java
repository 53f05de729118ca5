/*
 * Frame view for one topic item. The constructor inflates its layout into the view and keeps the
 * root, image and title views in fields. The fields are ready once construction returns, and a
 * layout lacking one of the ids leaves that field null.
 */
package app.cards.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.sree.R;

public final class TopicItemView extends FrameLayout {
    public final LinearLayout root;
    public final ImageView image;
    public final TextView title;

    public TopicItemView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.topic_item, this);
        this.root = (LinearLayout) findViewById(R.id.root);
        this.image = (ImageView) findViewById(R.id.topic_image);
        this.title = (TextView) findViewById(R.id.topic_title);
    }
}
