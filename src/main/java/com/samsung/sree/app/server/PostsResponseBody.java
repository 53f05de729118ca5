/*
 * Response body that adds a list of post items to the base code and message; the list is null
 * until set.
 */
package com.samsung.sree.app.server;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public final class PostsResponseBody extends BasicResponseBody {
   private List<PostsResponseBodyItem> posts;

   public final List<PostsResponseBodyItem> getPosts() {
      return this.posts;
   }

   public final void setPosts(List<PostsResponseBodyItem> posts) {
      this.posts = posts;
   }
}
