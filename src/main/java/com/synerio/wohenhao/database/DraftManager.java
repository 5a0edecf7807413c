/*
 * Stores post drafts in the SQLite file draft.db. One table holds a user's draft rows and the
 * other holds image paths, and the two are linked only by an equal create_time value, not by id.
 * insertDraft and insertDraftImage write rows independently, so a caller gives each image the
 * create_time of its draft. getDrafts reads a user's drafts and, for each one, queries the images
 * with that create_time. deleteDraft removes the image rows before the draft row. A single helper
 * is shared process-wide.
 */
package com.synerio.wohenhao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.synerio.wohenhao.DraftBean;
import com.synerio.wohenhao.DraftImageBean;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.model.MyDraftBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The draft box, in SQLite: a draft row and its image rows share the draft's create_time.
 */
public class DraftManager extends SQLiteOpenHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static DraftManager instance;

    private DraftManager(Context context) {
        // Schema version 1; onUpgrade does nothing, so raising this number leaves existing tables
        // as they are.
        super(context, "draft.db", null, 1);
    }

    /**
     * Synchronized so that concurrent first calls build only one helper. It takes the application
     * from WhenhaoApplication.getInstance, which is null until that class's onCreate has run.
     */
    public static synchronized DraftManager getInstance() {
        if (instance == null) {
            instance = new DraftManager(WhenhaoApplication.getInstance());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE draft (id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, create_time INTEGER,"
                + " catid TEXT, catname TEXT, subject TEXT, content TEXT)");
        // draft_image has no column for the draft's id. An image belongs to whichever draft has
        // the same create_time.
        db.execSQL("CREATE TABLE draft_image (id INTEGER PRIMARY KEY AUTOINCREMENT, create_time INTEGER, path TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertDraft(DraftBean draft) {
        ContentValues values = new ContentValues();
        values.put("user_id", draft.getUserId());
        values.put("create_time", draft.getCreateTime());
        values.put("catid", draft.getCatid());
        values.put("catname", draft.getCatname());
        values.put("subject", draft.getSubject());
        values.put("content", draft.getContent());
        getWritableDatabase().insert("draft", null, values);
    }

    public void insertDraftImage(DraftImageBean image) {
        ContentValues values = new ContentValues();
        values.put("create_time", image.getCreateTime());
        values.put("path", image.getPath());
        getWritableDatabase().insert("draft_image", null, values);
    }

    /**
     * @return the user's drafts, newest first, each with its image paths in saved order
     */
    public List<MyDraftBean> getDrafts(String userId) {
        List<MyDraftBean> drafts = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Only this user's rows are read, newest create_time first. try-with-resources closes the
        // cursor even if a column lookup throws.
        try (Cursor cursor = db.query("draft", null, "user_id = ?", new String[]{userId}, null, null, "create_time DESC")) {
            while (cursor.moveToNext()) {
                MyDraftBean draft = new MyDraftBean();
                draft.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                draft.setUserId(userId);
                draft.setCreateTime(cursor.getLong(cursor.getColumnIndexOrThrow("create_time")));
                draft.setCatid(cursor.getString(cursor.getColumnIndexOrThrow("catid")));
                draft.setCatname(cursor.getString(cursor.getColumnIndexOrThrow("catname")));
                draft.setSubject(cursor.getString(cursor.getColumnIndexOrThrow("subject")));
                draft.setContent(cursor.getString(cursor.getColumnIndexOrThrow("content")));
                ArrayList<String> images = new ArrayList<>();
                // One image query runs per draft, so three drafts cost four queries. Ordering by
                // id returns paths in the order they were inserted.
                try (Cursor imageCursor = db.query("draft_image", new String[]{"path"}, "create_time = ?",
                        new String[]{String.valueOf(draft.getCreateTime())}, null, null, "id")) {
                    while (imageCursor.moveToNext()) {
                        // Index 0 is path, the only column this query asks for.
                        images.add(imageCursor.getString(0));
                    }
                }
                // A draft with no matching image rows gets an empty list, not null.
                draft.setImages(images);
                drafts.add(draft);
            }
        }
        return drafts;
    }

    /**
     * Deletes the draft with this id and its images.
     */
    public void deleteDraft(int id) {
        SQLiteDatabase db = getWritableDatabase();
        String[] args = {String.valueOf(id)};
        // The subquery finds create_time through the draft row, so this must run before that row
        // is deleted. An unknown id deletes nothing from either table.
        db.delete("draft_image", "create_time IN (SELECT create_time FROM draft WHERE id = ?)", args);
        db.delete("draft", "id = ?", args);
    }
}
