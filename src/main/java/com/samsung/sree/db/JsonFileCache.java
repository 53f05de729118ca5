/*
 * Persists objects as JSON files in the app's files directory and republishes each saved object to
 * a LiveData registered under the same file name. save serializes writes through lock, writes the
 * file, then looks up the LiveData under the instance monitor and posts the value. readFile is
 * static, doesn't touch that state, and returns null when the file is missing or unreadable.
 */
package com.samsung.sree.db;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonNull;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.samsung.sree.server.AdsConfigResponseBody;

import app.core4.AppUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

public final class JsonFileCache {
    /**
     * Created lazily by getInstance, which holds the class lock, so only one instance is made.
     */
    public static JsonFileCache instance;
    public final Object lock = new Object();
    /**
     * Maps a file name to its LiveData and is guarded by the instance monitor, not by lock, so
     * lookups don't wait for a file write to finish.
     */
    public final HashMap<String, MutableLiveData> liveDataByKey = new HashMap<>();

    public static synchronized JsonFileCache getInstance() {
        JsonFileCache jsonFileCache;
        synchronized (JsonFileCache.class) {
            if (instance == null) {
                instance = new JsonFileCache();
            }
            jsonFileCache = instance;
        }
        return jsonFileCache;
    }

    /**
     * Always decodes as AdsConfigResponseBody, whatever the file name. Lenient parsing accepts
     * loosely formed JSON, and any exception, a parse error included, becomes null.
     */
    public static Object readFile(String str) {
        FileReader fileReader = null;
        try {
            File file = new File(AppUtils.appContext.getFilesDir(), str);
            if (!file.exists()) {
                return null;
            }
            fileReader = new FileReader(file);
            GsonBuilder builder = new GsonBuilder();
            Strictness strictness = Strictness.LENIENT;
            Objects.requireNonNull(strictness);
            builder.setStrictness(strictness);
            Gson gson = builder.create();
            Object result = gson.fromJson(fileReader, AdsConfigResponseBody.class);
            AppUtils.closeQuietly(fileReader);
            return result;
        } catch (Exception unused) {
            AppUtils.closeQuietly(fileReader);
            return null;
        } catch (Throwable th) {
            AppUtils.closeQuietly(fileReader);
            throw th;
        }
    }

    // Writes to a temporary file first and renames it over the target; I/O failures are rethrown unchecked.
    public static void writeFile(Object obj, String str) {
        FileWriter fileWriter = null;
        try {
            GsonBuilder builder = new GsonBuilder();
            Strictness strictness = Strictness.LENIENT;
            Objects.requireNonNull(strictness);
            builder.setStrictness(strictness);
            Gson gson = builder.create();
            File filesDir = AppUtils.appContext.getFilesDir();
            // The temp file sits in the target's directory, so the rename below stays on one file
            // system and replaces the target in one step.
            File file = File.createTempFile(str, null, filesDir);
            fileWriter = new FileWriter(file);
            // A null object is written as the JSON literal null, which reads back as null.
            if (obj != null) {
                Class<?> cls = obj.getClass();
                try {
                    gson.toJson(obj, cls, gson.newJsonWriter(fileWriter));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            } else {
                try {
                    gson.toJson(JsonNull.INSTANCE, gson.newJsonWriter(fileWriter));
                } catch (IOException e) {
                    throw new JsonIOException(e);
                }
            }
            // Closing before the rename flushes the data, so the renamed file is complete.
            fileWriter.close();
            if (!file.renameTo(new File(filesDir, str))) {
                throw new IOException("rename failed");
            }
            AppUtils.closeQuietly(fileWriter);
        } catch (IOException e) {
            AppUtils.closeQuietly(fileWriter);
            throw sneakyThrow(e);
        } catch (Exception e) {
            AppUtils.closeQuietly(fileWriter);
            throw sneakyThrow(new IOException("other", e));
        } catch (Throwable th) {
            AppUtils.closeQuietly(fileWriter);
            throw th;
        }
    }

    public final void save(Object obj, String str) {
        synchronized (this.lock) {
            writeFile(obj, str);
            MutableLiveData mutableLiveData = null;
            synchronized (this) {
                if (this.liveDataByKey.containsKey(str)) {
                    mutableLiveData = this.liveDataByKey.get(str);
                }
            }
            if (mutableLiveData != null) {
                // postValue hands the value to the main thread asynchronously, so observers see it
                // after save returns, and rapid saves may deliver only the latest.
                mutableLiveData.postValue(obj);
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
