/*
 * Holds a list of stories. validate runs the base checks, throws IOException for a null list, then
 * validates each story in order and stops at the first failure.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.List;

@Keep
public class StoryResponseBody extends BasicResponseBody {
    public List<ResponseStory> stories;

    @Override
    public void validate() throws IOException {
        super.validate();
        if (stories == null)
            throw new IOException("Missing stories");
        for (ResponseStory story : stories) {
            story.validate();
        }
    }
}
