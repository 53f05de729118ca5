/*
 * Page description with texts, header links, a share link and a button URL. It also holds remote
 * cards and posts for the page and for a lightbox, plus order and span maps keyed by two strings
 * down to Integer values. No validate method exists here, and every reference field defaults to
 * null.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

@Keep
public class ResponsePage {
    public String pageId;

    public String title;

    public String headerMaker;

    public String headerMakerUrl;

    public String subtitle;

    public Map<String, String> headerUrls;

    public String msg;

    public String button;

    public String shareLink;

    public String buttonUrl;

    public boolean navigation;

    public List<ResponseRemoteCard> cards;

    public List<ResponseRemotePost> posts;

    public List<ResponseRemoteCard> lightboxCards;

    public List<ResponseRemotePost> lightboxPosts;

    public Map<String, Map<String, Integer>> order;

    public Map<String, Map<String, Integer>> span;

    public ResponsePage() {
    }
}
