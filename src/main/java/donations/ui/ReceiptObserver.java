/*
 * Observer for a receipt activity. observerType chooses how each value is handled. Type 0 treats
 * the value as a card list and hands it to the activity's card container. Any other type treats
 * the value as a ContentUpdate and shows the bitmap for the current device type as the header
 * image.
 */
package donations.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.lifecycle.Observer;

import com.samsung.sree.db.DeviceType;
import com.samsung.sree.donations.presentation.ui.ReceiptActivity;
import com.samsung.sree.server.ContentUpdate;

import java.util.List;
import java.util.Map;

public final class ReceiptObserver implements Observer {
    public final int observerType;
    public final ReceiptActivity activity;

    public ReceiptObserver(ReceiptActivity receiptActivity, int observerType) {
        this.observerType = observerType;
        this.activity = receiptActivity;
    }

    public final void onChanged(Object obj) {
        ReceiptActivity receiptActivity = this.activity;
        switch (this.observerType) {
            case 0:
                List list = (List) obj;
                receiptActivity.cardContainer.setCards(list);
                return;
            default:
                ContentUpdate contentUpdate = (ContentUpdate) obj;
                // The value is read into a local and not used in the rest of this branch.
                int defaultValue = ReceiptActivity.DEFAULT_VALUE;
                receiptActivity.getClass();
                Map map;
                Bitmap bitmap;
                // The header image is set only when the update, its asset map and the bitmap for
                // the current device configuration are all non-null. Otherwise the header keeps
                // its current image.
                if (!(contentUpdate == null || (map = contentUpdate.assets) == null || (bitmap = (Bitmap) map.get(DeviceType.getForCurrentConfiguration(receiptActivity))) == null)) {
                    receiptActivity.header.setHeaderImage(new BitmapDrawable(receiptActivity.getResources(), bitmap), true);
                    return;
                }
                return;
        }
    }
}
