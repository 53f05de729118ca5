/*
 * Wraps one of several unrelated jobs in a Callable so it can be handed to an executor: the
 * constructor stores a target and an integer kind, and call() switches on the kind, casts the
 * target to the type that job needs and runs it. The jobs decode a byte stream, look up a
 * registered component, load a JSON record from app-private storage, forward to WebView reply and
 * renderer wrappers, fetch remote settings over HTTP, or check for a leftover crash marker.
 */
package androidx.webkit.internal;

import android.util.Log;

import androidx.work.impl.utils.IdGenerator;

import client.SettingsClient;

import components.ComponentRegistry;

import crash.CrashController;
import crash.CrashReporter;

import decoding.StreamDecoder;

import files.FileStore;
import files.SessionStore;

import http.HttpGetRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.NavigableSet;
import java.util.concurrent.Callable;

import markers.MarkerFile;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;
import org.json.JSONException;
import org.json.JSONObject;

import requests.SettingsRequest;

import settings.SettingsTask;

import storage.JsonFileStore;
import storage.StoredRecord;

import threading.ThreadGuard;

/** Runs one of several tasks on {@code b}, chosen by {@code a}. */
public final class a_2 implements Callable {
    /**
     * Task selector: 0 to 6 pick a specific case, and any other value, negatives included, runs
     * the crash-marker check in the default branch.
     */
    public final int a;
    /**
     * call() casts this to the type the chosen case needs, so a kind paired with the wrong target
     * throws ClassCastException.
     */
    public final Object b;

    public a_2(Object target, int kind) {
        this.b = target;
        this.a = kind;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.a) {
            case 4:
                return StreamDecoder.decode((ByteArrayInputStream) this.b, null);
            case 5:
                return ((ComponentRegistry) this.b).get("firebase");
            case 6: {
                JsonFileStore store = (JsonFileStore) this.b;
                // Holding the store's monitor keeps this read from interleaving with other code
                // synchronized on the same store object.
                synchronized (store) {
                    StoredRecord record = null;
                    FileInputStream stream = null;
                    try {
                        stream = store.context.openFileInput(store.fileName);
                        // The buffer is sized by available() and filled by a single read, so the
                        // record is parsed from whatever bytes that one read delivered.
                        int available = stream.available();
                        byte[] bytes = new byte[available];
                        stream.read(bytes, 0, available);
                        String json = new String(bytes, "UTF-8");
                        record = StoredRecord.fromJson(new JSONObject(json));
                    } catch (JSONException | FileNotFoundException e) {
                        // A missing or malformed file yields no record.
                        if (stream != null) {
                            stream.close();
                        }
                        return record;
                    } catch (Throwable e) {
                        // Any other failure still closes the stream before it propagates to the
                        // caller.
                        if (stream != null) {
                            stream.close();
                        }
                        throw e;
                    }
                    stream.close();
                    return record;
                }
            }
            case 0: {
                return JavaScriptReplyProxyImpl.a((JsReplyProxyBoundaryInterface) this.b);
            }
            case 1: {
                return WebViewRenderProcessImpl.a((WebViewRendererBoundaryInterface) this.b);
            }
            case 2: {
                return IdGenerator.b((IdGenerator) this.b);
            }
            case 3: {
                com.google.android.gms.internal.consent_sdk.c holder =
                        (com.google.android.gms.internal.consent_sdk.c) ((SettingsTask) this.b).source;
                SettingsRequest settingsRequest = (SettingsRequest) holder.b;
                SettingsClient client = (SettingsClient) holder.f;
                String url = (String) client.settingsUrl;
                // Fails fast unless this runs on the thread the guard allows for network work,
                // before any request is built.
                ThreadGuard.assertNetworkThread();
                JSONObject result = null;
                try {
                    HashMap queryParams = SettingsClient.buildQueryParams(settingsRequest);
                    HttpGetRequest request = new HttpGetRequest(url, queryParams);
                    HashMap headers = (HashMap) request.headers;
                    headers.put("User-Agent", "Crashlytics Android SDK/20.0.6");
                    headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_DEVELOPER_TOKEN");
                    SettingsClient.applyHeaders(request, settingsRequest);
                    String requestMessage = "Requesting settings from " + url;
                    // Level 3 is Log.DEBUG and level 2 is Log.VERBOSE, so the URL is logged at
                    // debug but the query params only at verbose.
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", requestMessage, null);
                    }
                    String paramsMessage = "Settings query params were: " + queryParams;
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", paramsMessage, null);
                    }
                    result = client.parseResponse(request.execute());
                }
                catch (IOException e) {
                    // An I/O failure is logged and turned into a null result instead of an
                    // exception, so callers must handle a null settings object.
                    Log.e("FirebaseCrashlytics", "Settings request failed.", e);
                }
                return result;
            }
            default: {
                CrashController controller = ((CrashReporter) this.b).controller;
                controller.getClass();
                // The marker check touches the disk, so it must run on the file thread the guard
                // enforces.
                ThreadGuard.assertFileThread();
                MarkerFile marker = controller.goal;
                String markerName = (String) marker.name;
                FileStore cache = (FileStore) marker.cache;
                cache.getClass();
                // If the marker file exists it is deleted below and true is returned, so a second
                // call right after falls through to the session path.
                boolean exists = new File((File) cache.dir, markerName).exists();
                String sessionId = null;
                boolean found = true;
                if (!exists) {
                    // Without a marker, fall back to the first stored session.
                    NavigableSet sessions = ((SessionStore) controller.fileHolder.value).listSessions();
                    // first() takes the lowest entry of the sorted set; an empty set leaves
                    // sessionId null, which makes the result false.
                    if (!sessions.isEmpty()) {
                        sessionId = (String) sessions.first();
                    }
                    // Example: sessions {"a", "b"} with a policy that rejects "a" give false,
                    // because only the first session is ever checked.
                    if (sessionId == null || !controller.policy.accepts(sessionId)) {
                        found = false;
                    }
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Found previous crash marker.", null);
                    }
                    String name = (String) marker.name;
                    cache.getClass();
                    new File((File) cache.dir, name).delete();
                }
                return found;
            }
        }
    }
}
