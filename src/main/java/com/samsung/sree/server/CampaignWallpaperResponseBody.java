/*
 * Response holding campaign wallpapers. validate runs the base checks and throws IOException when
 * the list is null. It then validates each item, and an item throws a RuntimeException naming its
 * first empty field, so a bad item surfaces as an unchecked exception, not an IOException. An
 * empty list is valid.
 */
package com.samsung.sree.server;

import androidx.annotation.Keep;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

@Keep
public class CampaignWallpaperResponseBody extends BasicResponseBody {
    public List<ResponseCampaignWallpaper> campaignWallpapers;

    public CampaignWallpaperResponseBody() {
    }

    public List<ResponseCampaignWallpaper> getCampaignWallpapers() {
        return this.campaignWallpapers;
    }

    @Override
    public void validate() throws IOException {
        super.validate();
        List<ResponseCampaignWallpaper> campaignWallpapers = this.campaignWallpapers;
        if (campaignWallpapers == null) {
            throw new IOException("Missing Campaign Wallpapers");
        } else {
            Iterator<ResponseCampaignWallpaper> iterator = campaignWallpapers.iterator();

            while(iterator.hasNext()) {
                ResponseCampaignWallpaper cw = iterator.next();
                cw.validate();
            }

        }
    }
}
