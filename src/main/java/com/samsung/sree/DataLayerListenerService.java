/*
 * Answers request messages from other Wear nodes by path. It can report whether the watch face is
 * active, return the selected watch face id, start a watch face sync, or select an owned watch
 * face by id. Each handled path responds with a Task that is already complete when returned. Any
 * other path is left to WearableListenerService's default handling.
 */
package com.samsung.sree;

import com.samsung.sree.app.db.entities.OwnedWatchFace;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.wearable.WearableListenerService;

import kotlin.text.Charsets;

import o6.WatchFaceManager;

import q5.WatchFaceSelector;

import r5.AppServices;

import com.samsung.sree.app.db.AppRepository;

public final class DataLayerListenerService extends WearableListenerService {
    public static final Companion companion = new Companion(null);

    @Override
    public Task<byte[]> onRequest(String nodeId, String path, byte[] requestData) {
        switch (path) {
            case "/isActive": {
                byte []result = new byte[1];
                // Single-byte reply: 1 when active, 0 otherwise.
                result[0] = WatchFaceManager.instance.isActive() ? (byte) 1 : (byte) 0;
                TaskCompletionSource<byte[]> completer = new TaskCompletionSource<>();
                completer.setResult(result);
                return completer.getTask();
            }

            case "/getSelectedWatchFace": {
                // Encoded with Charsets.UTF_8, the same charset /selectWatchFace uses to decode ids.
                byte[] bytes = WatchFaceManager.instance.getSelectedWatchFace().getBytes(Charsets.UTF_8);
                TaskCompletionSource<byte[]> completer = new TaskCompletionSource<>();
                completer.setResult(bytes);
                return completer.getTask();
            }
            case "/syncWatchFaces": {
                AppServices.INSTANCE.syncWatchFaces();
                TaskCompletionSource<byte[]> completer = new TaskCompletionSource<>();
                // The reply carries no payload, only completion.
                completer.setResult(null);
                return completer.getTask();
            }

            case "/selectWatchFace": {
                // The request body is the watch face id as UTF-8. For example, the bytes of "abc"
                // give the id "abc"; if no owned face has that id, nothing is selected and the
                // reply is the single byte 0.
                String id = new String(requestData, Charsets.UTF_8);
                OwnedWatchFace face = AppRepository.Companion.getInstance().findById(id);
                boolean exists = face != null;
                if (exists) {
                    WatchFaceSelector.instance.select(face);
                }
                byte[] bytes = new byte[1];
                bytes[0] = (byte)(exists ? 1 : 0);
                TaskCompletionSource<byte[]> completer = new TaskCompletionSource<>();
                completer.setResult(bytes);
                return completer.getTask();
            }
        }
        // Unknown paths fall through to the base class so its default reply is used.
        return super.onRequest(nodeId, path, requestData);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
