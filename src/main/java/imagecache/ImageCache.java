/*
 * Empty marker type, implemented by ImageCacheHolder, that declares no members.
 */
package imagecache;

public interface ImageCache {
}
