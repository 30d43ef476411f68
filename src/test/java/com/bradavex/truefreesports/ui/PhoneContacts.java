/*
 * Answers contacts queries under Robolectric from one static list, in three shapes: a contact by
 * row, a phone lookup by number, and the phones of one contact by id. install must run before the
 * app queries. The list is static because Robolectric, not the test, creates the provider
 * instance.
 */
package com.bradavex.truefreesports.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.List;

/**
 * The phone's contacts, as the system's contacts provider gives them to the app: people with
 * one number each, their rows numbered from 1.
 */
public class PhoneContacts extends ContentProvider {
    /**
     * Shared by every instance. Each entry is a name and a number, and row n means entry n - 1.
     */
    private static List<String[]> people;

    /**
     * Installs the provider with these people, each a name and a number.
     */
    public static void install(String[]... nameAndNumber) {
        people = List.of(nameAndNumber);
        // Registers the provider under the contacts authority, so the app's ContactsContract
        // queries reach this class.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    public static Uri contact(int row) {
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(row));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The first path segment chooses the answer: "contacts", "phone_lookup", or anything else
        // for phone rows.
        String kind = uri.getPathSegments().get(0);
        if (kind.equals("contacts")) {
            int row = Integer.parseInt(uri.getLastPathSegment());
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.HAS_PHONE_NUMBER, ContactsContract.Contacts.DISPLAY_NAME});
            // Always reports that the contact has a phone number. A row beyond the list makes get
            // throw.
            cursor.addRow(new Object[]{row, 1, people.get(row - 1)[0]});
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME});
        if (kind.equals("phone_lookup")) {
            for (String[] person : people) {
                // Spaces are ignored on both sides, so "555 0101" matches "5550101". Every person
                // with that number is returned, and no match gives an empty cursor.
                if (person[1].replace(" ", "").equals(uri.getLastPathSegment().replace(" ", ""))) {
                    // Type 2 is ContactsContract's TYPE_MOBILE.
                    cursor.addRow(new Object[]{person[1], 2, person[0]});
                }
            }
            return cursor;
        }
        // The phones of one contact, by its id (as an argument or written into the selection).
        String id = selectionArgs != null ? selectionArgs[0] : selection.substring(selection.indexOf('=') + 1).trim();
        String[] person = people.get(Integer.parseInt(id) - 1);
        cursor.addRow(new Object[]{person[1], 2, person[0]});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
