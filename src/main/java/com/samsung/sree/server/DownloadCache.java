/*
 * Keeps downloaded files under the app's files directory, one data file and one metadata file per
 * URL, both named from a hash of the URL. fetch sends a conditional GET when both files exist,
 * keeps the file on 304 and on 200 hands off to download. download streams the body into a
 * temporary file in the cache directory, renames it into place and then stores the ETag and
 * Last-Modified values. loadEntry checks the in-memory map before reading from disk, and evict
 * clears the map entry and both files. fetch returns errors inside a FetchResult instead of
 * throwing them.
 */
package com.samsung.sree.server;

import android.text.TextUtils;

import app.core4.AppUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public final class DownloadCache {

    /**
     * Holds the temporary files that download and writeEntry rename into the download directory.
     */
    public final File cacheDir;

    /**
     * Maps a URL to its CacheEntry. loadEntry and evict are synchronized on this, and download
     * also takes that lock when it adds an entry.
     */
    public final HashMap memoryIndex = new HashMap();

    /**
     * The download directory under the files directory holds the data and metadata files. The
     * cache directory holds only the temporary files before they are renamed.
     */
    public DownloadCache() {
        File downloadDir = new File(downloadDir());
        if (downloadDir.mkdirs()) {
            downloadDir.getAbsolutePath();
        }
        cacheDir = new File(AppUtils.context.getCacheDir() + "/download");
        if (cacheDir.mkdirs()) {
            cacheDir.getAbsolutePath();
        }
    }

    public static String downloadDir() {
        return AppUtils.context.getFilesDir() + "/download";
    }

    public static String dataPath(String url) {
        return downloadDir() + "/" + keyHash(url) + ".data";
    }

    public static String metaPath(String url) {
        return downloadDir() + "/" + keyHash(url) + ".meta";
    }

    /**
     * Joins the hex hash codes of the URL and of the reversed URL. Example: "ab" gives c21 and
     * "ba" gives c3f, so the name is "c21c3f". Hex digits carry no leading zeros, so name lengths
     * vary.
     */
    public static String keyHash(String url) {
        String r = new StringBuilder(url).reverse().toString();
        return Integer.toHexString(url.hashCode()) + Integer.toHexString(r.hashCode());
    }

    // *** Fetch

    public FetchResult fetch(String url) {
        // The request is made conditional only when both a loaded entry and its data file exist.
        // The response code then picks one of three results: the kept file, a fresh download or an
        // error.
        FetchResult ret;
        HttpURLConnection connection = null;
        long now = System.currentTimeMillis();
        try {
            CacheEntry entry = loadEntry(url);
            File file = new File(dataPath(url));
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");

            if (entry != null && file.exists()) {
                if (entry.etag != null) {
                    // The stored ETag is sent back in a request header named ETag.
                    connection.setRequestProperty("ETag", entry.etag);
                }
                // A lastModified of 0 means the server gave no Last-Modified value, so no
                // If-Modified-Since header is sent.
                if (entry.lastModified > 0) {
                    connection.setIfModifiedSince(entry.lastModified);
                }
            }

            // getResponseCode is what actually sends the request.
            int code = connection.getResponseCode();
            if (code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // Keep existing value
                ret = new FetchResult(file, now);
            } else if (code == HttpURLConnection.HTTP_OK) {
                ret = download(url, connection, file, now);
            } else {
                // Any other status is turned into a failed result, not thrown.
                IOException e = new IOException("HTTP error code: " + code);
                ret = new FetchResult(e, now);
            }
        } catch (Exception e) {
            // Catches everything from a malformed URL to network failures, so callers always get a
            // FetchResult.
            ret = new FetchResult(e, now);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return ret;
    }

    /**
     * Returns its result through the (File, long, long) constructor, passing fetchTime and then
     * requestTime. The result's lastModified is therefore the request time, and success stays
     * false. Exceptions from getInputStream or createTempFile escape to fetch's catch.
     */
    public FetchResult download(String url, HttpURLConnection connection, File file, long requestTime) throws IOException {
        FetchResult ret;
        long fetchTime = System.currentTimeMillis();
        InputStream inputStream = connection.getInputStream();
        File tmp = File.createTempFile("xyz", ".tmp", cacheDir);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tmp);
            byte[] buff = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, n);
            }
            // The output is closed before the rename so that the renamed file holds every byte.
            AppUtils.closeQuietly(outputStream);
            outputStream = null;

            // A failed rename becomes an IOException, which the catch below turns into a failed
            // result.
            if (!tmp.renameTo(file)) {
                throw new IOException("saving failed");
            }
            CacheEntry entry = new CacheEntry();
            entry.url = url;
            entry.etag = connection.getHeaderField("ETag");
            entry.lastModified = connection.getLastModified();


            // loadEntry also fills memoryIndex from disk, so the metadata file is rewritten only
            // when the URL, ETag or Last-Modified value has changed.
            if (!entry.equals(loadEntry(url))) {
                writeEntry(entry);

                synchronized (this) {
                    memoryIndex.put(entry.url, entry);
                }
            }

            ret = new FetchResult(file, fetchTime, requestTime);
        } catch (Exception e) {
            ret = new FetchResult(e, fetchTime, requestTime);
        } finally {
            AppUtils.closeQuietly(outputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
            }
            // After a successful rename the temporary file no longer exists and this delete has no
            // effect. After a failure it removes the partial file.
            tmp.delete();
        }
        return ret;
    }

    // *** Entry load/save

    public synchronized CacheEntry loadEntry(String url) {
        // On a miss in memory, the metadata file is read from disk.
        CacheEntry entry = (CacheEntry) memoryIndex.get(url);
        if (entry == null) {
            File file = new File(metaPath(url));
            BufferedInputStream inputStream = null;
            try {
                inputStream = new BufferedInputStream(new FileInputStream(file));
                entry = readEntry(inputStream);
            } catch (IOException e) {
                // Any IOException deletes the metadata file and returns null. This includes a
                // missing file, a bad magic value and an EOFException from a truncated file.
                entry = null;
                file.delete();
            } finally {
                AppUtils.closeQuietly(inputStream);
            }
            // Only successful reads are cached, so a URL with no metadata hits the disk on each
            // call.
            if (entry != null) {
                memoryIndex.put(url, entry);
            }
        }
        return entry;
    }

    /**
     * Writes the layout that readEntry expects: the four bytes 'O','p','u','s', then the URL and
     * ETag as length-prefixed strings, then lastModified as 8 little-endian bytes. The data goes
     * to a temporary file first and is then renamed over the metadata file.
     */
    public void writeEntry(CacheEntry entry) throws IOException {
        File outputFile = new File(metaPath(entry.url));
        File tmp = File.createTempFile("abc", ".tmp", cacheDir);
        BufferedOutputStream outputStream = null;
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(tmp));
            outputStream.write('O');
            outputStream.write('p');
            outputStream.write('u');
            outputStream.write('s');
            writeString(outputStream, entry.url);
            writeString(outputStream, entry.etag);
            writeLong(outputStream, entry.lastModified);

            outputStream.flush();

            outputStream.close();
            outputStream = null;

            // A failed rename throws to the caller. download catches it and returns a failed
            // result.
            if (!tmp.renameTo(outputFile)) {
                throw new IOException("saving cache entry failed");
            }
        } finally {
            AppUtils.closeQuietly(outputStream);
            tmp.delete();
        }
    }

    public static CacheEntry readEntry(BufferedInputStream inputStream) throws IOException {
        CacheEntry entry = new CacheEntry();
        int magic = readByte(inputStream);
        magic = magic | readByte(inputStream) << 8;
        magic = magic | readByte(inputStream) << 16;
        magic = magic | readByte(inputStream) << 24;
        if (magic != 0x7375704F) { // 'Opus' in little-endian
            throw new IOException();
        }
        // Fields are read in the same order writeEntry writes them.
        entry.url = readString(inputStream);
        entry.etag = readString(inputStream);
        entry.lastModified = readLong(inputStream);

        return entry;
    }

    // *** Read/Write primitives

    public static void writeLong(BufferedOutputStream outputStream, long value) throws IOException {
        // Writes the low byte first, because write(int) keeps only the low 8 bits. Example: 258
        // becomes 02 01 00 00 00 00 00 00.
        outputStream.write((int) (value));
        outputStream.write((int) (value >>> 8));
        outputStream.write((int) (value >>> 16));
        outputStream.write((int) (value >>> 24));
        outputStream.write((int) (value >>> 32));
        outputStream.write((int) (value >>> 40));
        outputStream.write((int) (value >>> 48));
        outputStream.write((int) (value >>> 56));
    }

    public static void writeString(BufferedOutputStream outputStream, String value) throws IOException {
        // Null and empty strings are both stored as length 0, and readString returns null for
        // length 0, so an empty string comes back as null.
        if (value == null || value.isEmpty()) {
            writeLong(outputStream, 0);
        } else {
            byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
            writeLong(outputStream, bytes.length);
            outputStream.write(bytes, 0, bytes.length);
        }
    }

    public static long readLong(BufferedInputStream inputStream) throws IOException {
        long value;
        // Each byte is widened to long before shifting, so shifts of 32 or more do not wrap the
        // way int shifts would.
        value = (readByte(inputStream) & 0xFFL);
        value = value | (readByte(inputStream) & 0xFFL) << 8;
        value = value | (readByte(inputStream) & 0xFFL) << 16;
        value = value | (readByte(inputStream) & 0xFFL) << 24;
        value = value | (readByte(inputStream) & 0xFFL) << 32;
        value = value | (readByte(inputStream) & 0xFFL) << 40;
        value = value | (readByte(inputStream) & 0xFFL) << 48;
        value = value | (readByte(inputStream) & 0xFFL) << 56;
        return value;
    }

    public static String readString(BufferedInputStream inputStream) throws IOException {
        String ret;
        // The 8-byte length is narrowed to int before allocating the buffer.
        int size = (int) readLong(inputStream);
        if (size == 0) {
            ret = null;
        } else {
            byte[] bytes = new byte[size];
            int total = 0;
            int n;
            // read may return fewer bytes than asked for, so the loop continues until size bytes
            // are in or the stream ends.
            while (total < size) {
                n = inputStream.read(bytes, total, size - total);
                if (n == -1) {
                    break;
                }
                total += n;
            }
            // A short read throws, which makes loadEntry discard the metadata file.
            if (total != size) {
                throw new IOException("Expected " + size + " bytes, read " + total + " bytes");
            }

            ret = new String(bytes, StandardCharsets.UTF_8);
        }
        return ret;
    }

    public static int readByte(BufferedInputStream inputStream) throws IOException {
        // A return of -1 is turned into EOFException, so a truncated header fails as an
        // IOException.
        int value = inputStream.read();
        if (value == -1) {
            throw new EOFException();
        }
        return value;
    }

    // *** Evict

    public synchronized void evict(String url) {
        // A null or empty URL does nothing. The return values of the deletes below are ignored.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File file;
        memoryIndex.remove(url);
        file = new File(metaPath(url));
        file.delete();
        file = new File(dataPath(url));
        file.delete();
    }
}
