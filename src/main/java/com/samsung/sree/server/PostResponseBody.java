/*
 * Response wrapping a list of ResponsePost items.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.List;

@Keep
public class PostResponseBody extends BasicResponseBody {
    List<ResponsePost> posts;

    public PostResponseBody() {
    }

    @Override
    public void validate() throws IOException {
        super.validate();
        if (this.posts == null) {
            throw new IOException("Missing wallpapers");
        } else {
            // Each post is validated in order, so the first invalid post aborts the whole response
            // with that post's RuntimeException.
            for (ResponsePost p : this.posts) {
                p.validate();
            }

        }
    }
}
