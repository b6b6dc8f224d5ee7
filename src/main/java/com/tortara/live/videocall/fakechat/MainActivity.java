/*
 * Lists the saved chats stored in the ChatTables table of a private SQLite database and lets the
 * user open, add or delete them. onCreate creates the table if needed and loads every row into
 * mRecyclerViewItems, and MyAdapter binds that same shared list. The add button starts AddChat
 * with request code 1, and onActivityResult appends the newest row when that screen returns result
 * code 1. Tapping a row sets resume, so the next onResume recreates the activity and reloads the
 * list. The row popup deletes the chat's row, drops its per-chat table and removes the list item.
 * Back, row taps and adding a chat all go through AdManager.showInterstitialAd.
 */
package com.tortara.live.videocall.fakechat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tortara.live.videocall.FV_SplashScreen;
import com.tortara.live.videocall.R;
import com.tortara.live.videocall.SecondActivity;
import com.tortara.live.videocall.utils.AdManager;
import com.tortara.live.videocall.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    int adlimit = 1;
    /**
     * Set to 1 when a chat row is opened, so that onResume calls recreate. The recreated instance
     * starts with this field at 0 again, so each opened chat causes one reload.
     */
    int resume = 0;
    public RecyclerView.Adapter mAdapter;
    /**
     * Holds MsgsList objects in the order the query returned them. MyAdapter keeps this same list
     * reference, so adds and removes made here change what the adapter shows once it is notified.
     */
    public List<Object> mRecyclerViewItems = new ArrayList<>();


    /**
     * Layout click handler that routes to onBackPressed, so the on-screen back button takes the
     * same ad-then-navigate path as the system back key.
     */
    public void bkBtn(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_main);

        AdManager.showBannerAd(this, Utils.NATIVE_BANNER_1, true);

        // On API 23 and above, both storage permissions are requested together with code 1 if
        // either one is missing. The request is asynchronous, so the list below loads without
        // waiting for the answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (!(checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, 1);
            }
        }

        RecyclerView mRecyclerView = findViewById(R.id.RecyclerViewID);
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);


        // The unique(TableID) constraint keeps one row per chat id. Columns are read by index
        // below, so the order MsgName, TableID, MsgPic, ActiveAgo must stay in line with the
        // MsgsList constructor arguments.
        SQLiteDatabase db = openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS ChatTables(MsgName String,TableID INT,MsgPic String,ActiveAgo String,unique(TableID));");
        Cursor resultSet = db.rawQuery("Select * from ChatTables", null);

        // On an empty table the cursor is already after the last row, so the loop adds nothing and
        // the list starts empty.
        resultSet.moveToFirst();
        while (!resultSet.isAfterLast()) {
            mRecyclerViewItems.add(new MsgsList(resultSet.getString(0), resultSet.getInt(1), resultSet.getString(2), resultSet.getString(3)));
            resultSet.moveToNext();
        }
        resultSet.close();
        db.close();

        // The adapter receives the same list object, not a copy, which is why later changes to
        // mRecyclerViewItems only need a notify call.
        mAdapter = new MyAdapter(mRecyclerViewItems);
        mRecyclerView.setAdapter(mAdapter);


        ImageView addNewChat = findViewById(R.id.addNewChat);
        addNewChat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Request code 1 matches the check in onActivityResult. Only result code 1 from
                // AddChat adds a row there.
                startActivityForResult(new Intent(MainActivity.this, AddChat.class), 1);
            }
        });


    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. Leaving the screen depends on AdManager handling the
        // SecondActivity intent passed here.
        Intent intent = new Intent(MainActivity.this, SecondActivity.class);
        AdManager.showInterstitialAd(MainActivity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL, intent, false, false);
    }

    /**
     * Builds a plain-text ACTION_SEND with a subject and the app's store-page link and shows it
     * through a chooser. sAux is reused, first for the subject and then for the body.
     */
    public void shareFunc(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        String sAux = "Sharing App Link";
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, sAux);
        sAux = "https://play.google.com/store/apps/details?id=com.tortara.live.videocall";
        sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
        startActivity(Intent.createChooser(sendIntent, "Share URL"));
    }

    public void ratefunc(View view) {
        Intent rate = new Intent(MainActivity.this, RateActivity.class);
        startActivity(rate);
    }

    public void buyNow(View view) {
        Intent buy = new Intent(MainActivity.this,Buy.class);
        startActivity(buy);
    }

    /**
     * Binds each list item to a chat_list row. Every item is cast to MsgsList, so the shared list
     * must hold only that type.
     */
    private class MyAdapter extends RecyclerView.Adapter<MainActivity.MyAdapter.ViewHolder> {
        private List<Object> values;


        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView ListText;
            public ImageView MsgImg;
            public ImageView More;
            public View layout;

            /**
             * Looks up the three child views once per inflated row so that binding does not search
             * the view tree again.
             */
            ViewHolder(View v) {
                super(v);
                layout = v;
                ListText = v.findViewById(R.id.MsgName);
                More = v.findViewById(R.id.more);
                MsgImg = v.findViewById(R.id.SendPicImg);
            }
        }

        MyAdapter(List<Object> myDataset) {
            values = myDataset;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.chat_list, parent, false);
            return new ViewHolder(v);

        }


        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {

            final MsgsList msgsList = (MsgsList) values.get(position);
            holder.ListText.setText(msgsList.getMsgrName());
            // Loads the MsgPic string as the image source, circle-cropped.
            Glide.with(MainActivity.this).load(msgsList.getMsgPic()).apply(RequestOptions.circleCropTransform()).into(holder.MsgImg);
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before leaving so that coming back to this screen reloads the list from
                    // the database through onResume.
                    resume = 1;
                    Intent chatActivity = new Intent(MainActivity.this, FakeChat.class);
                    // FakeChat reads these extras under the keys "Name", "Uri", "TableId" and
                    // "ActiveAgo". TableId is passed as an int.
                    chatActivity.putExtra("Name", msgsList.getMsgrName());
                    chatActivity.putExtra("Uri", msgsList.getMsgPic());
                    chatActivity.putExtra("TableId", msgsList.getTableId());
                    chatActivity.putExtra("ActiveAgo", msgsList.getActiveAgo());
                    AdManager.showInterstitialAd(MainActivity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL, chatActivity, false, false);
                }
            });


            holder.More.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupMenu popup = new PopupMenu(MainActivity.this, holder.More);
                    MenuInflater menuInflater = popup.getMenuInflater();
                    menuInflater.inflate(R.menu.popup_menu, popup.getMenu());
                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            // Deletes the chat's ChatTables row, then drops its message table,
                            // which is named "Tbl" plus the id; for example, id 7 gives Tbl7. The
                            // table name is built from an int.
                            SQLiteDatabase db = openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
                            db.delete("ChatTables", "TableID=?",
                                    new String[]{String.valueOf(msgsList.getTableId())});
                            db.execSQL("DROP TABLE IF EXISTS " + "Tbl" + msgsList.getTableId());
                            db.close();
                            // Both calls read the same index, because the adapter has not yet been
                            // told of the removal when the second call runs.
                            mRecyclerViewItems.remove(holder.getAdapterPosition());
                            mAdapter.notifyItemRemoved(holder.getAdapterPosition());
                            // The clicked item is not inspected, so any entry in popup_menu
                            // performs this delete.
                            return true;
                        }
                    });
                    popup.show();
                }
            });
        }

        @Override
        public int getItemCount() {
            return values.size();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // recreate rebuilds the activity, and onCreate then re-reads every row, picking up
        // whatever changed while the chat screen was open.
        if (resume ==1) {
            recreate();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 1) {
                // Re-queries all rows and takes the one the cursor returns last, treating it as
                // the chat AddChat just inserted. notifyDataSetChanged then redraws the whole
                // list.
                SQLiteDatabase db = openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
                Cursor resultSet = db.rawQuery("Select * from ChatTables", null);
                resultSet.moveToLast();
                mRecyclerViewItems.add(new MsgsList(resultSet.getString(0), resultSet.getInt(1), resultSet.getString(2), resultSet.getString(3)));
                resultSet.close();
                db.close();
                mAdapter.notifyDataSetChanged();
                adlimit =1;
                AdManager.showInterstitialAd(MainActivity.this, FV_SplashScreen.interstitialAd, Utils.INTERSTITIAL, null, false, true);
            }
        }
    }
}
