/*
 * Plain holder for an image load: URL, target size, scale and a weak reference.
 */
package app.cards.support;

import java.lang.ref.WeakReference;

public final class ImageRequest {
    public float scale;
    public int width;
    public int height;
    public String url;
    public WeakReference ref;
}
