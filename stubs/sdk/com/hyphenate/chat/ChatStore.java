// Stand-in for the Hyphenate (Easemob) IM SDK, written here from the app's calls (see EMClient).
package com.hyphenate.chat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's message store: one table of messages (as JSON), per logged-in account and
 * conversation, oldest first.
 */
class ChatStore extends SQLiteOpenHelper {

    private static final String DB_NAME = "hyphenate_standin.db";

    ChatStore(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE message (owner TEXT NOT NULL, msg_id TEXT NOT NULL,"
                + " conversation TEXT NOT NULL, time INTEGER NOT NULL, json TEXT NOT NULL,"
                + " PRIMARY KEY (owner, msg_id))");
        db.execSQL("CREATE INDEX message_conversation ON message (owner, conversation, time)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized void save(String owner, EMMessage message) {
        ContentValues values = new ContentValues();
        values.put("owner", owner);
        values.put("msg_id", message.msgId);
        values.put("conversation", message.conversationId());
        values.put("time", message.msgTime);
        values.put("json", message.toJson().toString());
        getWritableDatabase().insertWithOnConflict("message", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    synchronized List<EMMessage> load(String owner, String conversation) {
        List<EMMessage> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query("message", new String[]{"json"},
                "owner = ? AND conversation = ?", new String[]{owner, conversation},
                null, null, "time, rowid");
        try {
            while (c.moveToNext()) {
                list.add(EMMessage.fromJson(JsonParser.parseString(c.getString(0)).getAsJsonObject()));
            }
        } finally {
            c.close();
        }
        return list;
    }

    synchronized List<String> conversations(String owner) {
        List<String> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(true, "message", new String[]{"conversation"},
                "owner = ?", new String[]{owner}, null, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return list;
    }

    synchronized void remove(String owner, String msgId) {
        getWritableDatabase().delete("message", "owner = ? AND msg_id = ?", new String[]{owner, msgId});
    }

    synchronized void removeConversation(String owner, String conversation) {
        getWritableDatabase().delete("message", "owner = ? AND conversation = ?", new String[]{owner, conversation});
    }
}
