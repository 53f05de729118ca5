package com.samsung.sree;

import com.samsung.sree.app.db.entities.OwnedWatchFace;

import e7.g_2;

import i4.ResponseCompleter;
import i4.ResponseFuture;

import j4.RequestListenerService;

import l7.c_2;

import o6.WatchFaceManager;

import q5.WatchFaceSelector;

import r5.AppServices;

/**
 * Answers data-layer requests by path; any path not matched below goes to the superclass.
 */
public final class DataLayerListenerService extends RequestListenerService {
    public static final Companion companion = new Companion(null);

    @Override
    public ResponseFuture<byte[]> onRequest(String nodeId, String path, byte[] requestData) {
        switch (path) {
            case "/isActive": {
                // The reply is one byte: 1 if the watch face manager reports active, otherwise 0.
                byte []result = new byte[1];
                result[0] = WatchFaceManager.instance.isActive() ? (byte) 1 : (byte) 0;
                ResponseCompleter<byte[]> completer = new ResponseCompleter<>();
                completer.complete(result);
                return completer.getFuture();
            }

            case "/getSelectedWatchFace": {
                // Encoded with c_2.b, the same charset /selectWatchFace uses to decode ids.
                byte[] bytes = WatchFaceManager.instance.getSelectedWatchFace().getBytes(c_2.b);
                ResponseCompleter<byte[]> completer = new ResponseCompleter<>();
                completer.complete(bytes);
                return completer.getFuture();
            }
            case "/syncWatchFaces": {
                AppServices.instance.syncWatchFaces();
                ResponseCompleter<byte[]> completer = new ResponseCompleter<>();
                // Completes with null, so this reply carries no payload.
                completer.complete(null);
                return completer.getFuture();
            }

            case "/selectWatchFace": {
                // An unknown id selects nothing and replies 0; a found face is selected before
                // replying 1.
                String id = new String(requestData, c_2.b);
                OwnedWatchFace face = AppServices.instance.getOwnedWatchFaceRepository().getById(id);
                boolean exists = face != null;
                if (exists) {
                    WatchFaceSelector.instance.select(face);
                }
                byte[] bytes = new byte[1];
                bytes[0] = (byte)(exists ? 1 : 0);
                ResponseCompleter<byte[]> completer = new ResponseCompleter<>();
                completer.complete(bytes);
                return completer.getFuture();
            }
        }
        return super.onRequest(nodeId, path, requestData);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; this only delegates to the private constructor.
         */
        public Companion(g_2 marker) {
            this();
        }
    }
}
