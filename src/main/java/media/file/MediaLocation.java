/*
 * A mutable holder pairing a File with a Uri; both fields start null.
 */
package media.file;

import android.net.Uri;

import java.io.File;

public final class MediaLocation {
    public File file;
    public Uri uri;
}
