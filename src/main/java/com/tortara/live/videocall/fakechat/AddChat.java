/*
 * Collects a name and an optional picture, then writes the row straight into FakeChatDB.db.
 * pickPic and saveChat take a View and are not bound in onCreate. The picker's result reaches its
 * callback only through the forwarding in onActivityResult.
 */
package com.tortara.live.videocall.fakechat;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.imagepicker.FilePickUtils;
import com.imagepicker.LifeCycleCallBackManager;
import com.tortara.live.videocall.R;

/**
 * New chat: a name and an optional avatar. Save adds a ChatTables row and returns result code 1,
 * which MainActivity reads as "take the last row".
 */
public class AddChat extends AppCompatActivity {

    EditText nameText;
    ImageView picImg;
    /**
     * Stays null when no picture is picked, and the row's MsgPic is then NULL.
     */
    String picUri;
    FilePickUtils filePickUtils;
    LifeCycleCallBackManager lifeCycleCallBackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_chat);
        nameText = findViewById(R.id.chatName);
        picImg = findViewById(R.id.chatPic);
    }

    public void pickPic(View view) {
        // A new picker object is made on each tap; its callback stores the uri and shows the image
        // circle-cropped.
        filePickUtils = new FilePickUtils(this, new FilePickUtils.OnFileChoose() {
            @Override
            public void onFileChoose(String uri, int requestCode, int chooseType) {
                picUri = uri;
                Glide.with(AddChat.this).load(uri).apply(RequestOptions.circleCropTransform()).into(picImg);
            }
        });
        // Kept so that onActivityResult can pass the picker's result back to it.
        lifeCycleCallBackManager = filePickUtils.getCallBackManager();
        filePickUtils.requestImageGallery(111, false, true);
    }

    public void saveChat(View view) {
        String name = nameText.getText().toString();
        // Only the empty string is rejected, so a name of spaces passes.
        if (name.isEmpty()) {
            Toast.makeText(this, "Please enter a name.", Toast.LENGTH_SHORT).show();
            return;
        }
        SQLiteDatabase db = openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
        // One past the highest id in use, so the new chat's Tbl table is its own.
        Cursor cursor = db.rawQuery("SELECT IFNULL(MAX(TableID), 0) + 1 FROM ChatTables", null);
        cursor.moveToFirst();
        // With TableIDs 1, 2 and 5 in use this gives 6; an empty table gives 1.
        int tableId = cursor.getInt(0);
        cursor.close();
        ContentValues row = new ContentValues();
        row.put("MsgName", name);
        row.put("TableID", tableId);
        row.put("MsgPic", picUri);
        // Every new chat starts with this status text.
        row.put("ActiveAgo", "Active now");
        // The database is opened for each save and closed right after the insert.
        db.insert("ChatTables", null, row);
        db.close();
        // The result is set only on save; leaving with back does not return result code 1.
        setResult(1);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This is null until pickPic has run, so results that arrive before then are ignored.
        if (lifeCycleCallBackManager != null) {
            lifeCycleCallBackManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
