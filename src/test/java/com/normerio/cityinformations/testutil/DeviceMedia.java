/*
 * Registers itself as the content provider for the MediaStore authority. Every query gets a cursor
 * listing the offered paths, one per row, whatever the URI, selection or sort order; writes change
 * nothing.
 */
package com.normerio.cityinformations.testutil;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/** The device's media store: answers every query with the files it was given, in that order. */
public class DeviceMedia extends ContentProvider {
    /**
     * Empty until offer is called, so queries before that return no rows.
     */
    static String[] paths = {};

    /** Puts these files on the device as its images or videos. */
    public static void offer(String... files) {
        paths = files;
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Each row holds one value, so a projection of other than one column makes addRow throw
        // unless paths is empty.
        MatrixCursor cursor = new MatrixCursor(projection);
        for (String path : paths) {
            cursor.addRow(new Object[]{path});
        }
        return cursor;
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
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
