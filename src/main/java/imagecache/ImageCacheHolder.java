/*
 * Builds one shared o sized from the heap limit in kilobytes.
 */
package imagecache;

import com.squareup.picasso.o;

public final class ImageCacheHolder implements ImageCache {
    public static final ImageCacheHolder instance = new ImageCacheHolder();

    public static final o cache;

    static {
        long maxMemoryKb = Runtime.getRuntime().maxMemory() / 1024L;
        // One eighth of the max heap, capped at 10240 KB: a 512 MB heap gives 65536, which is cut
        // to 10240.
        int targetSize = (int) (maxMemoryKb / 8);

        if (targetSize > 10 * 1024) {
            targetSize = 10 * 1024; // Limit to 10 MB (10240 KB)
        }

        cache = new o(targetSize,1);

    }
}
