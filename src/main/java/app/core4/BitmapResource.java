/*
 * Wraps a Bitmap as a Glide Resource so Glide can hand it out and measure it. Each of the four
 * Resource methods switches on type, but every branch returns the same thing, so type never
 * changes a result. The reported size is the byte count from Glide's Util.getBitmapByteSize, and
 * recycle does nothing with the bitmap.
 */
package app.core4;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

public final class BitmapResource implements Resource {
    public final Bitmap bitmap;
    public final int type;

    public BitmapResource(Bitmap bitmap, int i) {
        this.type = i;
        this.bitmap = bitmap;
    }

    private final void releaseOne() {
    }

    private final void releaseTwo() {
    }

    @Override // resource.Resource
    public final Class getResourceClass() {
        switch (this.type) {
            case 0:
                return Bitmap.class;
            default:
                return Bitmap.class;
        }
    }

    @Override // resource.Resource
    public final Object get() {
        switch (this.type) {
            case 0:
                return this.bitmap;
            default:
                return this.bitmap;
        }
    }

    @Override // resource.Resource
    public final int getSize() {
        switch (this.type) {
            case 0:
                return Util.getBitmapByteSize(this.bitmap);
            default:
                return Util.getBitmapByteSize(this.bitmap);
        }
    }

    @Override // resource.Resource
    public final void recycle() {
        switch (this.type) {
            case 0:
                return;
            default:
                return;
        }
    }
}
