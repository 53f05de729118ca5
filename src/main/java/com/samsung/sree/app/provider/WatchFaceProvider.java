/*
 * Serves the user's owned watch faces to other apps through a content provider. Query URIs return
 * in-memory cursors built from the shared repository, either one row per owned face or a single
 * row looked up by the id in the last path segment. File URIs open a background or sound file from
 * the file store read-only, after the requested name is checked to be a plain file name. The
 * platform calls onCreate first; it initialises app startup and builds the URI matcher that both
 * query and openFile switch on (1 all backgrounds, 2 all sounds, 3 one background, 4 one sound).
 */
package com.samsung.sree.app.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.samsung.sree.app.db.entities.OwnedWatchFace;

import j6.BackgroundFileStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Iterator;
import java.util.List;

import q5.AppStartup;

import com.samsung.sree.app.db.AppRepository;

import s5.WatchFaceCursorColumns;

public final class WatchFaceProvider extends ContentProvider {
   /**
    * Null until onCreate runs; query and openFile dereference it without a check.
    */
   private UriMatcher uriMatcher;

   /**
    * Looks up one face by id and returns a cursor with the watch-face columns and room for one
    * row. An unknown id gives an empty cursor, not null. The top and bottom clock paths fall back
    * to the default path when empty or null: top "" with default "a.png" gives top column "a.png".
    */
   private final Cursor watchFaceCursor(String id) {
      OwnedWatchFace face = AppRepository.Companion.getInstance().findById(id);
      MatrixCursor cursor = new MatrixCursor(WatchFaceCursorColumns.Companion.watchFaceColumns(), 1);
      if (face != null) {
         // Values are added by position, so their order must match the column array from
         // watchFaceColumns.
         cursor.newRow().add(face.getId()).add(face.getName()).add(face.getDescription()).add(face.getUriPathDefault()).add(TextUtils.isEmpty(face.getUriPathClockTop()) ? face.getUriPathDefault() : face.getUriPathClockTop()).add(TextUtils.isEmpty(face.getUriPathClockBottom()) ? face.getUriPathDefault() : face.getUriPathClockBottom());
      }

      return cursor;
   }

   /**
    * Builds the same row as watchFaceCursor for each owned face, presized to the list size; an
    * empty list gives an empty cursor.
    */
   private final Cursor allWatchFacesCursor() {
      List<OwnedWatchFace> faces = AppRepository.Companion.getInstance().ownedWatchFaces();
      MatrixCursor cursor = new MatrixCursor(WatchFaceCursorColumns.Companion.watchFaceColumns(), faces.size());
      Iterator<OwnedWatchFace> iterator = faces.iterator();

      while(iterator.hasNext()) {
         OwnedWatchFace face = iterator.next();
         cursor.newRow().add(face.getId()).add(face.getName()).add(face.getDescription()).add(face.getUriPathDefault()).add(TextUtils.isEmpty(face.getUriPathClockTop()) ? face.getUriPathDefault() : face.getUriPathClockTop()).add(TextUtils.isEmpty(face.getUriPathClockBottom()) ? face.getUriPathDefault() : face.getUriPathClockBottom());
      }

      return cursor;
   }

   /**
    * Single-row sound cursor for one id; a null or empty sound path is written as "", so the
    * column is never null. An unknown id gives an empty cursor.
    */
   private final Cursor soundCursor(String id) {
      OwnedWatchFace face = AppRepository.Companion.getInstance().findById(id);
      MatrixCursor cursor = new MatrixCursor(WatchFaceCursorColumns.Companion.soundColumns(), 1);
      if (face != null) {
         cursor.newRow().add(face.getId()).add(face.getName()).add(TextUtils.isEmpty(face.getUriPathSound()) ? "" : face.getUriPathSound());
      }

      return cursor;
   }

   /**
    * Builds one sound row per owned face, with the same "" fallback for a missing sound path.
    */
   private final Cursor allSoundsCursor() {
      List<OwnedWatchFace> faces = AppRepository.Companion.getInstance().ownedWatchFaces();
      MatrixCursor cursor = new MatrixCursor(WatchFaceCursorColumns.Companion.soundColumns(), faces.size());
      Iterator<OwnedWatchFace> iterator = faces.iterator();

      while(iterator.hasNext()) {
         OwnedWatchFace face = iterator.next();
         cursor.newRow().add(face.getId()).add(face.getName()).add(TextUtils.isEmpty(face.getUriPathSound()) ? "" : face.getUriPathSound());
      }

      return cursor;
   }

   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public String getType(Uri uri) {
      return null;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      return null;
   }

   @Override
   public boolean onCreate() {
      AppStartup.Starter initializer = AppStartup.instance;
      Context context = this.getContext();
      // Runs before the matcher is built, so startup state is ready before any query or open can
      // reach the repository.
      initializer.init(context);
      // -1 is the code returned for unmatched URIs, which then reach the default branches.
      this.uriMatcher = new UriMatcher(-1);
      this.uriMatcher.addURI("com.samsung.sree.wf_background_provider", "backgrounds", 1);
      this.uriMatcher.addURI("com.samsung.sree.wf_background_provider", "backgrounds/*", 3);
      this.uriMatcher.addURI("com.samsung.sree.wf_background_provider", "sounds", 2);
      this.uriMatcher.addURI("com.samsung.sree.wf_background_provider", "sounds/*", 4);
      return true;
   }

   @Override
   public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
      // Codes 1 and 3 resolve the name to a background file, and 2 and 4 to a sound file; the file
      // name is the URI's last path segment.
      switch(this.uriMatcher.match(uri)) {
      case 1:
      case 3:
         String lastPathSegment = uri.getLastPathSegment();
         if (lastPathSegment != null) {
            // getLastPathSegment returns a decoded segment, so the name is checked here before it
            // becomes part of a file path.
            requirePlainFileName(lastPathSegment);
            // The file opens read-only whatever mode the caller asks for.
            return ParcelFileDescriptor.open(new File(BackgroundFileStore.Companion.backgroundFilePath(lastPathSegment)), ParcelFileDescriptor.MODE_READ_ONLY);
         }

         // With no path segment, the base ContentProvider implementation runs, and it throws
         // FileNotFoundException.
         return super.openFile(uri, mode);
      case 2:
      case 4:
         lastPathSegment = uri.getLastPathSegment();
         if (lastPathSegment != null) {
            requirePlainFileName(lastPathSegment);
            return ParcelFileDescriptor.open(new File(BackgroundFileStore.Companion.soundFilePath(lastPathSegment)), ParcelFileDescriptor.MODE_READ_ONLY);
         }

         return super.openFile(uri, mode);
      default:
         return super.openFile(uri, mode);
      }
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      String lastPathSegment;
      switch(this.uriMatcher.match(uri)) {
      case 1:
         return this.allWatchFacesCursor();
      case 2:
         return this.allSoundsCursor();
      case 3:
         lastPathSegment = uri.getLastPathSegment();
         if (lastPathSegment != null) {
            return this.watchFaceCursor(lastPathSegment);
         }

         // A single-item URI with no segment, like an unmatched URI, yields null rather than an
         // empty cursor.
         return null;
      case 4:
         lastPathSegment = uri.getLastPathSegment();
         if (lastPathSegment != null) {
            return this.soundCursor(lastPathSegment);
         }

         return null;
      default:
         return null;
      }
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }

   /**
    * Accepts only a bare file name. It rejects empty, "." and "..", any slash or backslash, and
    * any name that File.getName would shorten. "bg.png" passes; "../bg.png" fails on the slash. A
    * rejected name throws FileNotFoundException, the same failure the caller sees for a missing
    * file.
    */
   private static void requirePlainFileName(String name) throws FileNotFoundException {
      if (name.isEmpty() || ".".equals(name) || "..".equals(name) || name.indexOf('/') >= 0 || name.indexOf('\\') >= 0 || !new File(name).getName().equals(name)) {
         throw new FileNotFoundException(name);
      }
   }
}
