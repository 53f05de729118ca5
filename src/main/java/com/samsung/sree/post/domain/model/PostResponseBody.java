/*
 * Server response carrying a list of posts. validate first runs the base checks and then throws
 * IOException when the list is null. It then validates each post in list order, so the first
 * failing post stops the loop with whatever it throws. An empty list passes.
 */
package com.samsung.sree.post.domain.model;

import androidx.annotation.Keep;

import com.samsung.sree.server.BasicResponseBody;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@Keep
public class PostResponseBody extends BasicResponseBody {
    public List<ResponsePost> posts;

    public PostResponseBody() { }

    @Override
    public void validate() throws IOException {
        super.validate();
        List<ResponsePost> posts = this.posts;
        if (posts == null) {
            throw new IOException("Missing posts");
        } else {
            Iterator<ResponsePost> iterator = posts.iterator();

            while (iterator.hasNext()) {
                ResponsePost post = iterator.next();
                post.validate();
            }
        }

    }
}
