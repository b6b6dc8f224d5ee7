/*
 * Shows the fixed drawable array in a GridView through an inline adapter and returns the uri of
 * the one tapped.
 */
package com.tortara.live.videocall.fakechat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.R;

/**
 * Emoji grid. A tap returns result code 8 with EmojiUrl, the android.resource uri of that image.
 */
public class AddEmojis extends AppCompatActivity {

    /**
     * The emoji set; a grid position is an index into this array.
     */
    int[] emojis = {R.drawable.emoji1, R.drawable.emoji2, R.drawable.emoji3, R.drawable.emoji4,
            R.drawable.emoji5, R.drawable.emoji6, R.drawable.emoji7, R.drawable.emoji8};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_emojis);
        GridView grid = findViewById(R.id.emojiGrid);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return emojis.length;
            }

            @Override
            public Object getItem(int position) {
                return emojis[position];
            }

            @Override
            public long getItemId(int position) {
                // The drawable id doubles as the item id.
                return emojis[position];
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled ImageView when the grid offers one, else makes a new one.
                ImageView image = convertView == null ? new ImageView(AddEmojis.this) : (ImageView) convertView;
                image.setImageResource(emojis[position]);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent result = new Intent();
                // A resource uri that names the drawable by its integer id, the same form
                // FV_VideoActivity builds for raw files.
                result.putExtra("EmojiUrl", "android.resource://" + getPackageName() + "/" + emojis[position]);
                // Result code 8 marks this screen's reply; back returns no result.
                setResult(8, result);
                finish();
            }
        });
    }
}
