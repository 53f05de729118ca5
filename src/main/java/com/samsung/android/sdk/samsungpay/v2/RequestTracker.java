/*
 * Keeps an in-memory list of pending partner requests, with every method synchronized on the
 * tracker so adds, removals, clears and lookups by operation code never interleave with each
 * other. Requests are matched by their integer operation field, and getRequestList hands out the
 * backing list itself rather than a snapshot.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RequestTracker {
    private static final String TAG = "SPAYSDK:RequestTracker";
    protected static final int OPT_NONE = -1;
    protected List<PartnerRequest> mRequestList = null;

    public RequestTracker() {
        mRequestList =  new ArrayList<PartnerRequest>();
    }

    public synchronized void add(PartnerRequest request) {
        Log.d(TAG, "add : " + request.operation);
        mRequestList.add(request);
    }

    public synchronized void clear() {
        Log.d(TAG, "clear");
        mRequestList.clear();
    }

    public synchronized List<PartnerRequest> getRequestList() {
        return mRequestList;
    }

    public synchronized boolean isEmpty() {
        return mRequestList.isEmpty();
    }

    /**
     * Linear scan that returns true at the first request whose operation equals the argument; an
     * empty list gives false.
     */
    public synchronized boolean isRequestExistInList(int operation) {
        Log.d(TAG, "isRequestExistInList");
        Iterator<PartnerRequest> iterator =  mRequestList.iterator();

        while (iterator.hasNext()) {
            PartnerRequest request = iterator.next();
            if (operation == request.operation) {
                return true;
            }
        }
        return false;
    }

    public synchronized void remove(PartnerRequest request) {
        Log.d(TAG, "remove" + request.operation);
        // List.remove drops only the first element equal to the argument and leaves the list
        // unchanged if there is none.
        mRequestList.remove(request);
    }

    public synchronized int size() {
        int size = mRequestList.size();
        Log.d(TAG, "size " + size);
        return size;
    }
}
