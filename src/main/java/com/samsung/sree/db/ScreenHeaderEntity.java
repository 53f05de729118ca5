package com.samsung.sree.db;

import java.util.Map;

/**
 * A row of the `screens_headers` table (SreeDatabaseOpenDelegate): the header shown above a
 * screen, with its art and the cached assets keyed by name (stored as JSON).
 */
public class ScreenHeaderEntity {
    public String id;
    public String artId;
    public int goalNo;
    public Map<String, AssetInfo> assets;
    public String screens;
    public String header;
    public String line1;
    public String line2;
    public String line3;
    public String headerMaker;
    public String headerMakerUrl;
}
