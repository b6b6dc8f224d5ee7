/*
 * Runs a single editable chat screen whose messages live in an SQLite table named Tbl plus the
 * chat's integer id, inside FakeChatDB.db. onCreate reads that table into mRecyclerViewItems, and
 * the inner adapter draws each item with a layout chosen by its type and a bubble shape chosen by
 * its neighbours. New items enter through sendMsgBtn, receiveMsgBtn and the date result in
 * onActivityResult, and each of these writes the table row and appends to the same list. The
 * shared field picc decides what kind of item the next send creates. Deleting a bubble removes the
 * table row at the same position in an unordered rowid query, so it relies on list order matching
 * table order.
 */
package com.tortara.live.videocall.fakechat;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tortara.live.videocall.R;
import com.imagepicker.FilePickUtils;
import com.imagepicker.LifeCycleCallBackManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FakeChat extends AppCompatActivity {

    /**
     * Created only at the end of onCreate, so sendMsgBtn, receiveMsgBtn and onActivityResult,
     * which all notify it, depend on onCreate having run first.
     */
    public RecyclerView.Adapter mAdapter;
    public ImageView sendLike,sendBtn,ImgBtn,pickedImg;
    private ImageView plusBtn,sendMsgImg;
    public RecyclerView recyclerView;
    LinearLayout blockLayout,chatHideLayout;
    ConstraintLayout imgselectview;
    TextView Nametext,activeAgo;
    EditText sendText;
    Toolbar toolbar2;
    /**
     * pickedImgUri holds the image URI for the next picture or emoji send. selectedClr is the key
     * that selectColor maps to a color resource; its starting value "c0" matches no case there, so
     * newColor keeps its R.color.c1 default.
     */
    String MsgName,MsgUri,Activeago,pickedImgUri="",selectedClr="c0";
    /**
     * picc is the kind of the pending item and is written straight into the PicMsgs column: 0 is
     * text, 1 is a gallery picture and 3 is an emoji or like image. The value 2 is written only
     * for date rows. newColor is a color resource id, not a color value, so every use resolves it
     * through ContextCompat.getColor or setBackgroundResource.
     */
    int TblID,adlimit=1,newColor=R.color.c1,picc;
    /**
     * block records whether blockLayout is shown, so one menu item can toggle it. isScrolling is
     * kept up to date by the scroll listener and stops the layout listener from jumping to the
     * bottom while the user is moving the list.
     */
    boolean block=false,isScrolling=false;



    /**
     * Replaced on every gallery pick, so the callback that receives the result is the one passed
     * to the latest FilePickUtils. The manager is kept so that onActivityResult and
     * onRequestPermissionsResult can forward their results to the picker.
     */
    FilePickUtils filePickUtils;
    LifeCycleCallBackManager lifeCycleCallBackManager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before the findViewById calls below, otherwise each lookup
        // returns null and the listener setup fails.
        setContentView(R.layout.activity_fake_chat);

        recyclerView = findViewById(R.id.FakeChatRecyclerView);
        sendText = findViewById(R.id.sendText);
        pickedImg = findViewById(R.id.pickedImg);
        sendBtn = findViewById(R.id.sendBtn);
        sendLike = findViewById(R.id.sendLike);
        ImageView cameraBtn = findViewById(R.id.cameraBtn);
        plusBtn = findViewById(R.id.plusBtn);
        Nametext= findViewById(R.id.NameTxt);
        activeAgo= findViewById(R.id.activeAgo);
        ImgBtn = findViewById(R.id.imageButton);
        sendMsgImg=findViewById(R.id.sendEmojiBtn);
        ImageView blockBtn = findViewById(R.id.BlockBtn);
        blockLayout = findViewById(R.id.blocklyout);
        imgselectview=findViewById(R.id.imgselectview);
        chatHideLayout=findViewById(R.id.chatHideLayout);
        ImageView galleryBtn = findViewById(R.id.galleryBtn);
        toolbar2 = findViewById(R.id.toolbar2);


        // Fires on any size change of the list, for example when the soft keyboard shrinks it, and
        // keeps the newest message in view unless a drag or fling is in progress.
        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
                if(!isScrolling){
                    //Refresh to auto scroll to recent msg
                    recyclerView.scrollToPosition(mRecyclerViewItems.size()-1);
                }
            }
        });

        // IDLE clears the flag. DRAGGING and SETTLING both set it, so a fling still counts as
        // scrolling until it comes to rest.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        isScrolling=false;
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        isScrolling=true;
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        isScrolling=true;
                        break;
                }
            }
        });

        // The name and the status line open the same NameSet screen with request code 5. It
        // receives the current name, and onActivityResult applies the returned name, status and
        // color key.
        activeAgo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FakeChat.this,NameSet.class);
                intent.putExtra("EnterName",MsgName);
                startActivityForResult(intent,5);
            }
        });

        Nametext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FakeChat.this,NameSet.class);
                intent.putExtra("EnterName",MsgName);
                startActivityForResult(intent,5);
            }
        });

        // Switches between the like button and the send button depending on whether the field
        // holds text, and hides chatHideLayout while typing.
        sendText.addTextChangedListener(new TextWatcher() {
            String previousText;
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            previousText=charSequence.toString();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            // With empty text, the send button stays only when a gallery picture is pending (picc
            // 1); in every other case the like button comes back.
            if(charSequence.length()==0){
                chatHideLayout.setVisibility(View.VISIBLE);
                if(picc==1){}
                else{sendLike.setVisibility(View.VISIBLE);
                sendBtn.setVisibility(View.INVISIBLE);}
            }
            else{
                chatHideLayout.setVisibility(View.GONE);
                sendLike.setVisibility(View.INVISIBLE);
                sendBtn.setVisibility(View.VISIBLE);
                // Typing any character sets picc back to 0, so a send made after typing stores the
                // text even if a picked-image preview is still on screen.
                picc=0;
            }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends the fixed escaped character pair to the input. The text watcher then
                // switches to the send button in the same way as typed text.
                sendText.append("\uD83D\uDE0A");
            }

        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the decor view, and getScreenShot captures its root, so the toolbar and
                // the input bar are part of the image.
                getScreenShot(getWindow().getDecorView());
            }
        });

        sendLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds an android.resource URI to the bundled like drawable so it can be stored
                // and loaded like any picked image URI. picc 3 makes it an emoji-type row, and
                // performClick opens the send or receive popup instead of sending at once.
                pickedImgUri="android.resource://"+getPackageName()+"/"+R.drawable.like;
                picc=3;
                sendBtn.performClick();
            }
        });

        blockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(FakeChat.this, view);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.block_menu, popup.getMenu());
                // When the chat is blocked, the first menu item is retitled so that the same entry
                // reverses the state; the click handler below accepts either title.
                if(block){
                    popup.getMenu().getItem(0).setTitle("Unblock");
                }
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Items are matched by title text, not by id, so changing these strings in
                        // block_menu or here without the other stops the action from firing.
                        if(item.getTitle().equals("Block")||item.getTitle().equals("Unblock")) {
                            if (block) {
                                blockLayout.setVisibility(View.INVISIBLE);
                                block=false;
                                // Unblocking also sets the adlimit counter back to 1, as a
                                // screenshot or a name change does.
                                adlimit=1;
                            } else {
                                blockLayout.setVisibility(View.VISIBLE);
                                block=true;
                            }
                        }else if(item.getTitle().equals("Add Date/Time")){
                            // Request code 6 sends the chosen date back to onActivityResult, which
                            // stores it as a date row.
                            Intent intent =new Intent(FakeChat.this,DateActivity.class);
                            startActivityForResult(intent,6);
                        }
                        return true;
                    }
                });
                popup.show();
            }
        });


        ImgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both pickers use request code 111, so the callback object given to the
                // constructor is what tells a profile-picture pick apart from a message-picture
                // pick.
                filePickUtils = new FilePickUtils(FakeChat.this, profilePicChoose);
                lifeCycleCallBackManager = filePickUtils.getCallBackManager();
                filePickUtils.requestImageGallery(111, false, true);
            }
        });

        galleryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // msgPicChoose only stages the image with picc 1. The item is created later, when
                // Send or Receive is chosen.
                filePickUtils = new FilePickUtils(FakeChat.this, msgPicChoose);
                lifeCycleCallBackManager = filePickUtils.getCallBackManager();
                filePickUtils.requestImageGallery(111, false, true);
            }
        });

        sendMsgImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FakeChat.this,AddEmojis.class);
                // Request code 8 returns an emoji URL, which onActivityResult stages as a pending
                // emoji with picc 3.
                startActivityForResult(intent,8);
            }
        });

        // Every send goes through this popup, including the like button and a staged image, so the
        // user chooses which side of the chat the item appears on.
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Creating the instance of PopupMenu
                PopupMenu popup = new PopupMenu(FakeChat.this, view);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.send_receive_menu, popup.getMenu());

                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        if(item.getTitle().equals("Send")){
                            sendMsgBtn();
                        }else if(item.getTitle().equals("Receive")){
                            receiveMsgBtn();
                        }
                        // adlimit counts menu choices from 1 to 6 and then wraps. Starting at 5 it
                        // becomes 6, and the next choice sets it back to 1.
                        if(adlimit<=5) {adlimit++;}
                        else{adlimit=1;}
                        return true;
                    }
                });

                popup.show();//showing popup menu
            }
        });


        // Declares that item changes do not resize the RecyclerView itself, so inserts and
        // removals need not trigger a full relayout of its parent.
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

        // Without extras nothing is loaded and TblID keeps its default of 0. With extras a missing
        // TableId falls back to 1.
        if (getIntent().getExtras() !=null){
            MsgName=getIntent().getStringExtra("Name");
            Activeago=getIntent().getStringExtra("ActiveAgo");
            TblID=getIntent().getIntExtra("TableId",1);
            MsgUri=getIntent().getStringExtra("Uri");
            // The contact photo is drawn round in the toolbar. MsgUri is also used by the adapter
            // for the avatar beside bubbles.
            Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(ImgBtn);
            Nametext.setText(MsgName);
            activeAgo.setText(Activeago);

            SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

            // Each chat has its own table. The id is an int, so the concatenated table name can
            // hold only digits. SendMsgs and RecvMsgs hold the text or image URI for each side,
            // and PicMsgs holds the item kind.
            msgTblDB.execSQL("CREATE TABLE IF NOT EXISTS Tbl"+TblID+"(SendMsgs String,RecvMsgs String,PicMsgs INT);");
            // The query has no ORDER BY, and the delete handlers later rely on the same unordered
            // rowid order matching the list positions built here.
            Cursor msgcursor= msgTblDB.rawQuery("Select * from Tbl"+TblID,null);
            msgcursor.moveToFirst();

            while(!msgcursor.isAfterLast()){
                // The side comes from which column is non-null, and PicMsgs picks the class. For
                // example, a row ("hi", null, 0) becomes SendMsgs("hi", 0), and (null, uri, 1)
                // becomes ReceiveMsgsPic(uri). Date rows (kind 2) are recognised only in SendMsgs,
                // and rows with any other combination add nothing.
                if(msgcursor.getString(0)!=null){
                    if(msgcursor.getInt(2)==0) {
                        mRecyclerViewItems.add(new SendMsgs(msgcursor.getString(0),msgcursor.getInt(2)));
                    }else if(msgcursor.getInt(2)==1){
                        mRecyclerViewItems.add(new SendMsgsPic(msgcursor.getString(0)));
                    }else if(msgcursor.getInt(2)==2){
                        mRecyclerViewItems.add(new MsgDate(msgcursor.getString(0)));
                    }else if(msgcursor.getInt(2)==3){
                        mRecyclerViewItems.add(new SendMsgsEmoji(msgcursor.getString(0)));
                    }
                }else if(msgcursor.getString(1)!=null){
                    if(msgcursor.getInt(2)==0) {
                        mRecyclerViewItems.add(new ReceiveMsgs(msgcursor.getString(1),msgcursor.getInt(2)));
                    }else if(msgcursor.getInt(2)==1) {
                        mRecyclerViewItems.add(new ReceiveMsgsPic(msgcursor.getString(1)));
                    }else if(msgcursor.getInt(2)==3) {
                        mRecyclerViewItems.add(new ReceiveMsgsEmoji(msgcursor.getString(1)));
                    }
                }
                msgcursor.moveToNext();
            }

            msgcursor.close();
            msgTblDB.close();
        }

        // The adapter keeps a reference to this same list, which is why the other methods add to
        // or remove from mRecyclerViewItems and then only call notify methods.
        mAdapter = new MyAdapter(mRecyclerViewItems);
        recyclerView.setAdapter(mAdapter);
        recyclerView.scrollToPosition(mRecyclerViewItems.size()-1);

    }

    /**
     * Turns MsgType items into bubbles. The view type comes from each item's getListItemType, and
     * each bind also looks at the types of the items before and after to choose bubble corners and
     * whether to show the avatar.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private List<MsgType> values;
        /**
         * Inserts into the backing list and announces the insert. The activity instead appends to
         * mRecyclerViewItems directly and notifies through mAdapter.
         */
        public void add(int position, MsgType item) {
            values.add(position, item);
            notifyItemInserted(position);
        }
        // Provide a reference to the views for each data item
        // Complex data items may need more than one view per item, and
        // you provide access to all the views for a data item in a view holder
        class ViewHolder extends RecyclerView.ViewHolder {
            public TextView ListText;
            public ImageView MsgImg, onlineImg, MsgPic, sharePic, editPic;
            private ViewHolder(View view, int view_type) {
                super(view);
                if (view_type == MsgType.TYPE_SEND) {
                    MsgImg = view.findViewById(R.id.PrPic);
                    ListText = view.findViewById(R.id.sendMsgs);
                }
                if (view_type == MsgType.TYPE_RECEIVE) {
                    MsgImg = view.findViewById(R.id.PrPic);
                    ListText = view.findViewById(R.id.sendMsgs);
                    onlineImg = view.findViewById(R.id.online);
                }
                if (view_type == MsgType.TYPE_SEND_PIC) {
                    MsgPic = view.findViewById(R.id.SendPicImg);
                    MsgImg = view.findViewById(R.id.PrPic);
                    sharePic=view.findViewById(R.id.sharePic);
                    editPic = view.findViewById(R.id.editPic);
                }
                if (view_type == MsgType.TYPE_RECEIVE_PIC) {
                    MsgPic = view.findViewById(R.id.SendPicImg);
                    MsgImg = view.findViewById(R.id.PrPic);
                    onlineImg = view.findViewById(R.id.online);
                    sharePic=view.findViewById(R.id.sharePic);
                    editPic = view.findViewById(R.id.editPic);
                }
                if (view_type == MsgType.TYPE_DATE) {
                    ListText = view.findViewById(R.id.dateTxt);
                }
                if(view_type == MsgType.TYPE_SEND_EMOJI){
                    MsgPic = view.findViewById(R.id.SendPicImg);
                    MsgImg = view.findViewById(R.id.PrPic);
                }
                if(view_type == MsgType.TYPE_RECEIVE_EMOJI){
                    MsgPic = view.findViewById(R.id.SendPicImg);
                    MsgImg = view.findViewById(R.id.PrPic);
                    onlineImg = view.findViewById(R.id.online);
                }
            }
        }

        /**
         * Stores the caller's list itself, so changes made through mRecyclerViewItems are what the
         * adapter displays after a notify call.
         */
        MyAdapter(List<MsgType> myDataset) {
            values = myDataset;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
            // create a new view
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            ViewHolder viewHolder;
            // Each type has its own layout. An unknown type gets the sent-text layout, but the
            // holder then finds no views for it, because ViewHolder matches no branch.
            switch (viewType) {
                case MsgType.TYPE_SEND:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_send, parent, false), viewType);

                    break;
                case MsgType.TYPE_RECEIVE:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_recieved, parent, false), viewType);

                    break;
                case MsgType.TYPE_SEND_PIC:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_pic_send, parent, false), viewType);

                    break;
                case MsgType.TYPE_RECEIVE_PIC:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_pic_rec, parent, false), viewType);

                    break;
                case MsgType.TYPE_DATE:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_date, parent, false), viewType);

                    break;
                case MsgType.TYPE_SEND_EMOJI:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_emoji_send, parent, false), viewType);

                    break;
                case MsgType.TYPE_RECEIVE_EMOJI:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_emoji_rec, parent, false), viewType);

                    break;
                default:
                    viewHolder = new ViewHolder(inflater.inflate(R.layout.chat_list_send, parent, false), viewType);
                    break;
            }
            return viewHolder;
        }

        // Replace the contents of a view (invoked by the layout manager)
        @Override
        public void onBindViewHolder(ViewHolder viewHolder, int position) {

            // 0 stands in for a missing neighbour at either end of the list. For position 0 in a
            // 3-item list, itemBefore is 0 and itemAfter is the type of item 1.
            int itemType =getItemViewType(position);
            int itemBefore;
            if(position>0){
            itemBefore= getItemViewType(position-1);
            }else{ itemBefore=0;}
            int itemAfter;
            if(position<values.size()-1){
                itemAfter=getItemViewType(position+1);
            }else{ itemAfter=0;}

            // A 50-pixel corner radius for picture bubbles. Emoji images are loaded without it.
            RequestOptions requestOptions = new RequestOptions().transform(new RoundedCorners(50));
            switch (itemType){
                case MsgType.TYPE_SEND:
                    viewHolder.ListText.setText(((SendMsgs) values.get(position)).getSendMsgs());

                    // The listener is set on every bind because holders are recycled and the
                    // handler has to refer to this holder's current position.
                    viewHolder.ListText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                //Creating the instance of PopupMenu
                                PopupMenu popup = new PopupMenu(FakeChat.this, viewHolder.ListText);
                                //Inflating the Popup using xml file
                                popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                                //registering popup with OnMenuItemClickListener
                                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                    // Every item in popup_menu deletes, because the handler does
                                    // not check which item was chosen.
                                    public boolean onMenuItemClick(MenuItem item) {

                                        SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

                                        // The list position is mapped to a table row by walking a
                                        // rowid query to the same index. For example, a tap on the
                                        // third bubble goes to cursor position 2, and that row's
                                        // rowid is deleted. If the cursor cannot reach that
                                        // position, only the list item is removed.
                                        Cursor msgcursor= msgTblDB.rawQuery("Select rowid from Tbl"+TblID,null);
                                       if( msgcursor.moveToPosition(viewHolder.getAdapterPosition())) {
                                            String rowid= msgcursor.getString(msgcursor.getColumnIndex("rowid"));
                                           msgTblDB.delete("Tbl"+TblID,"rowid=?",new String[]{rowid});
                                       }
                                        msgcursor.close();
                                        msgTblDB.close();
                                        mRecyclerViewItems.remove(viewHolder.getAdapterPosition());
                                        mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                                        return true;
                                    }
                                });
                                popup.show();
                        }
                    });

                    // Shape for a bubble with neighbours on both sides: different on both sides
                    // means a lone bubble, same on both sides means the middle of a run, a
                    // different item before means the top of a run, and otherwise it is the
                    // bottom. In the sequence send, send, send, receive, the third send takes the
                    // double_down shape.
                    if(itemBefore!=0&&itemAfter!=0){

                        if(itemType!=itemBefore && itemType !=itemAfter) {
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape_single);
                        }
                        else if(itemType==itemBefore && itemType==itemAfter) {
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape);

                        }
                        else if(itemType!=itemBefore){
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape_double_up);
                        }
                        else {
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape_double_down);
                        }

                    }

                    if(itemBefore==0&&itemAfter!=0){
                        // For the first item of the list, a following sent picture also counts as
                        // continuing the run, so the text gets the upper run shape.
                        if(itemType==itemAfter|| itemAfter==MsgType.TYPE_SEND_PIC){
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape_double_up);

                        }else{
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape_single);
                        }
                    }

                    // For the last item, an identical type before it makes it the bottom of a run;
                    // otherwise it is a lone bubble. A sent item shows the avatar only when it is
                    // the very last item in the list.
                    if(itemAfter==0){

                        if(itemType!=itemBefore){
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape_single);

                        }else{
                            viewHolder.ListText.setBackgroundResource(R.drawable.text_bg_shape_double_down);

                        }
                        Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);

                    }else{
                        // Cleared in every other case because a recycled holder may still show the
                        // avatar from an earlier binding.
                        viewHolder.MsgImg.setImageDrawable(null);
                    }


                    // Tinting runs after the background resource is chosen, so the resource's own
                    // fill is replaced by newColor. A background that is not a GradientDrawable
                    // keeps the color of its resource.
                    Drawable unwrappedDrawable = viewHolder.ListText.getBackground();
                    if(unwrappedDrawable instanceof  GradientDrawable) {
                        GradientDrawable shape = (GradientDrawable) unwrappedDrawable;
                        shape.setColor(ContextCompat.getColor(FakeChat.this,newColor));
                    }

                    break;

                case MsgType.TYPE_RECEIVE:
                    // Received text follows the same corner rules with the _rec drawables. In
                    // addition, the avatar and online dot appear only on the last bubble of a
                    // received run.
                    viewHolder.ListText.setText(((ReceiveMsgs) values.get(position)).getReceiveMsgs());

                    viewHolder.ListText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Creating the instance of PopupMenu
                            PopupMenu popup = new PopupMenu(FakeChat.this, viewHolder.ListText);
                            //Inflating the Popup using xml file
                            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {

                                    SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

                                    Cursor msgcursor= msgTblDB.rawQuery("Select rowid from Tbl"+TblID,null);
                                    if( msgcursor.moveToPosition(viewHolder.getAdapterPosition())) {
                                        String rowid= msgcursor.getString(msgcursor.getColumnIndex("rowid"));
                                        msgTblDB.delete("Tbl"+TblID,"rowid=?",new String[]{rowid});
                                    }
                                    msgcursor.close();
                                    msgTblDB.close();
                                    mRecyclerViewItems.remove(viewHolder.getAdapterPosition());
                                    mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });

                    if(itemBefore!=0&&itemAfter!=0){

                        if(itemType!=itemBefore && itemType !=itemAfter) {
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_single_rec));
                        }
                        else if(itemType==itemBefore && itemType==itemAfter) {
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_rec));

                        }
                        else if(itemType!=itemBefore){
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_double_up_rec));
                        }
                        else {
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_double_down_rec));
                        }

                        // The run counts as continuing when the next item is received text or a
                        // received picture, and then the avatar and dot are hidden. Otherwise the
                        // avatar is loaded, and the dot shows only when the status text is exactly
                        // "Active now".
                        if(itemType==itemAfter|| itemAfter==MsgType.TYPE_RECEIVE_PIC){
                            viewHolder.MsgImg.setImageDrawable(null);
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }else{
                            Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                            if(Activeago.equals("Active now")){
                                viewHolder.onlineImg.setVisibility(View.VISIBLE);
                            }else{
                                viewHolder.onlineImg.setVisibility(View.GONE);
                            }
                        }

                    }

                    // The first item of the list is a special case: it takes the upper run shape
                    // when the run continues, and otherwise the lone shape with the avatar.
                    if(itemBefore==0&&itemAfter!=0){
                        if(itemType==itemAfter|| itemAfter==MsgType.TYPE_RECEIVE_PIC){
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_double_up_rec));
                            viewHolder.MsgImg.setImageDrawable(null);
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }else{
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_single_rec));
                            Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                            if(Activeago.equals("Active now")){
                                viewHolder.onlineImg.setVisibility(View.VISIBLE);
                            }else{
                                viewHolder.onlineImg.setVisibility(View.GONE);
                            }
                        }
                    }


                    // The last item of the list always shows the avatar. The dot again depends on
                    // an exact match with "Active now".
                    if(itemAfter==0){

                        if(itemType!=itemBefore){
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_single_rec));

                        }else{
                            viewHolder.ListText.setBackground(getResources().getDrawable(R.drawable.text_bg_shape_double_down_rec));

                        }
                        Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                        if(Activeago.equals("Active now")){
                            viewHolder.onlineImg.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }

                    }

                    break;

                case MsgType.TYPE_SEND_PIC:
                    // The picture URI stored in the row is loaded with rounded corners. The tap
                    // handler below deletes the row by position in the same way as the text
                    // bubbles do.
                    Glide.with(FakeChat.this).load(((SendMsgsPic) values.get(position)).getSendMsgPics()).apply(requestOptions).into(viewHolder.MsgPic);

                    viewHolder.MsgPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Creating the instance of PopupMenu
                            PopupMenu popup = new PopupMenu(FakeChat.this, viewHolder.MsgPic);
                            //Inflating the Popup using xml file
                            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {

                                    SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

                                    Cursor msgcursor= msgTblDB.rawQuery("Select rowid from Tbl"+TblID,null);
                                    if( msgcursor.moveToPosition(viewHolder.getAdapterPosition())) {
                                        String rowid= msgcursor.getString(msgcursor.getColumnIndex("rowid"));
                                        msgTblDB.delete("Tbl"+TblID,"rowid=?",new String[]{rowid});
                                    }
                                    msgcursor.close();
                                    msgTblDB.close();
                                    mRecyclerViewItems.remove(viewHolder.getAdapterPosition());
                                    mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });


                    // As with sent text, the avatar appears only beside the very last item of the
                    // list.
                    if(itemAfter==0){
                        Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);

                    }else{
                        viewHolder.MsgImg.setImageDrawable(null);
                    }

                    // The share and edit icons take the chat color, and SRC_IN keeps their shape
                    // while replacing their pixels with that color.
                    viewHolder.sharePic.setColorFilter(ContextCompat.getColor(FakeChat.this,newColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    viewHolder.editPic.setColorFilter(ContextCompat.getColor(FakeChat.this,newColor), android.graphics.PorterDuff.Mode.SRC_IN);

                    break;

                case MsgType.TYPE_RECEIVE_PIC:
                    // A received picture has no corner shapes. Only the avatar and online dot
                    // depend on the neighbours, and a following received text counts as continuing
                    // the run.
                    Glide.with(FakeChat.this).load(((ReceiveMsgsPic) values.get(position)).getReceiveMsgPics()).apply(requestOptions).into(viewHolder.MsgPic);

                    viewHolder.MsgPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Creating the instance of PopupMenu
                            PopupMenu popup = new PopupMenu(FakeChat.this, viewHolder.MsgPic);
                            //Inflating the Popup using xml file
                            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {

                                    SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

                                    Cursor msgcursor= msgTblDB.rawQuery("Select rowid from Tbl"+TblID,null);
                                    if( msgcursor.moveToPosition(viewHolder.getAdapterPosition())) {
                                        String rowid= msgcursor.getString(msgcursor.getColumnIndex("rowid"));
                                        msgTblDB.delete("Tbl"+TblID,"rowid=?",new String[]{rowid});
                                    }
                                    msgcursor.close();
                                    msgTblDB.close();
                                    mRecyclerViewItems.remove(viewHolder.getAdapterPosition());
                                    mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });


                    if(itemBefore!=0&&itemAfter!=0){

                        if(itemType==itemAfter|| itemAfter==MsgType.TYPE_RECEIVE){
                            viewHolder.MsgImg.setImageDrawable(null);
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }else{
                            Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                            if(Activeago.equals("Active now")){
                                viewHolder.onlineImg.setVisibility(View.VISIBLE);
                            }else{
                                viewHolder.onlineImg.setVisibility(View.GONE);
                            }
                        }

                    }

                    if(itemBefore==0&&itemAfter!=0){
                        if(itemType==itemAfter|| itemAfter==MsgType.TYPE_RECEIVE){
                            viewHolder.MsgImg.setImageDrawable(null);
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }else{
                            Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                            if(Activeago.equals("Active now")){
                                viewHolder.onlineImg.setVisibility(View.VISIBLE);
                            }else{
                                viewHolder.onlineImg.setVisibility(View.GONE);
                            }
                        }
                    }


                    if(itemAfter==0){
                        Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                        if(Activeago.equals("Active now")){
                            viewHolder.onlineImg.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }

                    }
                    viewHolder.sharePic.setColorFilter(ContextCompat.getColor(FakeChat.this,newColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    viewHolder.editPic.setColorFilter(ContextCompat.getColor(FakeChat.this,newColor), android.graphics.PorterDuff.Mode.SRC_IN);


                    break;

                case MsgType.TYPE_DATE:
                    // Date rows show only the stored text and the delete popup. They set no shape
                    // or avatar, and their neighbours treat them as a different type.
                    viewHolder.ListText.setText((( MsgDate) values.get(position)).getMsgDate());

                    viewHolder.ListText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Creating the instance of PopupMenu
                            PopupMenu popup = new PopupMenu(FakeChat.this, viewHolder.ListText);
                            //Inflating the Popup using xml file
                            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {

                                    SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

                                    Cursor msgcursor= msgTblDB.rawQuery("Select rowid from Tbl"+TblID,null);
                                    if( msgcursor.moveToPosition(viewHolder.getAdapterPosition())) {
                                        String rowid= msgcursor.getString(msgcursor.getColumnIndex("rowid"));
                                        msgTblDB.delete("Tbl"+TblID,"rowid=?",new String[]{rowid});
                                    }
                                    msgcursor.close();
                                    msgTblDB.close();
                                    mRecyclerViewItems.remove(viewHolder.getAdapterPosition());
                                    mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });

                    break;

                case MsgType.TYPE_SEND_EMOJI:
                    // Emoji images are loaded without the rounded-corner transform used for
                    // pictures.
                    Glide.with(FakeChat.this).load(((SendMsgsEmoji) values.get(position)).getSendMsgEmoji()).into(viewHolder.MsgPic);

                    viewHolder.MsgPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Creating the instance of PopupMenu
                            PopupMenu popup = new PopupMenu(FakeChat.this, viewHolder.MsgPic);
                            //Inflating the Popup using xml file
                            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {

                                    SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

                                    Cursor msgcursor= msgTblDB.rawQuery("Select rowid from Tbl"+TblID,null);
                                    if( msgcursor.moveToPosition(viewHolder.getAdapterPosition())) {
                                        String rowid= msgcursor.getString(msgcursor.getColumnIndex("rowid"));
                                        msgTblDB.delete("Tbl"+TblID,"rowid=?",new String[]{rowid});
                                    }
                                    msgcursor.close();
                                    msgTblDB.close();
                                    mRecyclerViewItems.remove(viewHolder.getAdapterPosition());
                                    mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });

                    if(itemAfter==0){
                        Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);

                    }else{
                        viewHolder.MsgImg.setImageDrawable(null);
                    }

                    break;

                case MsgType.TYPE_RECEIVE_EMOJI:
                    // A received emoji hides the avatar when the next item is another received
                    // emoji, a received text or a received picture. Otherwise it shows the avatar,
                    // with the dot depending on the status text.
                    Glide.with(FakeChat.this).load(((ReceiveMsgsEmoji) values.get(position)).getReceiveMsgEmoji()).into(viewHolder.MsgPic);

                    viewHolder.MsgPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //Creating the instance of PopupMenu
                            PopupMenu popup = new PopupMenu(FakeChat.this, viewHolder.MsgPic);
                            //Inflating the Popup using xml file
                            popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());

                            //registering popup with OnMenuItemClickListener
                            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                public boolean onMenuItemClick(MenuItem item) {

                                    SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);

                                    Cursor msgcursor= msgTblDB.rawQuery("Select rowid from Tbl"+TblID,null);
                                    if( msgcursor.moveToPosition(viewHolder.getAdapterPosition())) {
                                        String rowid= msgcursor.getString(msgcursor.getColumnIndex("rowid"));
                                        msgTblDB.delete("Tbl"+TblID,"rowid=?",new String[]{rowid});
                                    }
                                    msgcursor.close();
                                    msgTblDB.close();
                                    mRecyclerViewItems.remove(viewHolder.getAdapterPosition());
                                    mAdapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                                    return true;
                                }
                            });
                            popup.show();
                        }
                    });

                    if(itemBefore!=0&&itemAfter!=0){

                        if(itemType==itemAfter|| itemAfter==MsgType.TYPE_RECEIVE|| itemAfter==MsgType.TYPE_RECEIVE_PIC){
                            viewHolder.MsgImg.setImageDrawable(null);
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }else{
                            Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                            if(Activeago.equals("Active now")){
                                viewHolder.onlineImg.setVisibility(View.VISIBLE);
                            }else{
                                viewHolder.onlineImg.setVisibility(View.GONE);
                            }
                        }

                    }

                    if(itemBefore==0&&itemAfter!=0){
                        if(itemType==itemAfter|| itemAfter==MsgType.TYPE_RECEIVE|| itemAfter==MsgType.TYPE_RECEIVE_PIC){
                            viewHolder.MsgImg.setImageDrawable(null);
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }else{
                            Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                            if(Activeago.equals("Active now")){
                                viewHolder.onlineImg.setVisibility(View.VISIBLE);
                            }else{
                                viewHolder.onlineImg.setVisibility(View.GONE);
                            }
                        }
                    }

                    if(itemAfter==0){
                        Glide.with(FakeChat.this).load(MsgUri).apply(RequestOptions.circleCropTransform()).into(viewHolder.MsgImg);
                        if(Activeago.equals("Active now")){
                            viewHolder.onlineImg.setVisibility(View.VISIBLE);
                        }else{
                            viewHolder.onlineImg.setVisibility(View.GONE);
                        }

                    }
                    break;
            }
        }


        @Override
        public int getItemCount() {
            return values.size();
        }

        @Override
        public int getItemViewType(int position) {

            // The view type is whatever the item reports, so it must be one of the MsgType
            // constants handled in onCreateViewHolder and onBindViewHolder.
            return values.get(position).getListItemType();
        }
    }

    /**
     * Initialised when the activity is constructed, so the layout listener and the load loop in
     * onCreate can use it even though it is declared here.
     */
    public List<MsgType> mRecyclerViewItems = new ArrayList<>();

    /**
     * Closes this screen and returns to whatever screen opened it.
     */
    public void bkBtn(View view){
        finish();
    }

    /**
     * picc chooses the row kind: 0 stores the typed text, and 1 or 3 store pickedImgUri.
     * sqlEscapeString quotes the value and doubles inner single quotes, so "it's" is stored as
     * 'it''s'. Any other picc value writes no row and adds nothing, yet the notifies below still
     * run.
     */
    public void sendMsgBtn(){
        SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
        if(picc==0) {
            msgTblDB.execSQL("INSERT INTO Tbl" + TblID + " (SendMsgs, PicMsgs) VALUES(" + DatabaseUtils.sqlEscapeString(sendText.getText().toString())+ "," + picc + ");");
            mRecyclerViewItems.add(new SendMsgs(sendText.getText().toString(),picc));
        }else if(picc==1){
            msgTblDB.execSQL("INSERT INTO Tbl" + TblID + " (SendMsgs, PicMsgs) VALUES(" + DatabaseUtils.sqlEscapeString(pickedImgUri)+ "," +picc+");");
            mRecyclerViewItems.add(new SendMsgsPic(pickedImgUri));
        }else if(picc==3){
            msgTblDB.execSQL("INSERT INTO Tbl" + TblID + " (SendMsgs, PicMsgs) VALUES(" + DatabaseUtils.sqlEscapeString(pickedImgUri)+ "," +picc+");");
            mRecyclerViewItems.add(new SendMsgsEmoji(pickedImgUri));
        }
        msgTblDB.close();

        // Besides the insert, the previous item is re-bound, because its shape and avatar depend
        // on its new neighbour. With three sent texts, adding a fourth turns the old last one from
        // a bottom bubble with an avatar into a middle bubble without one.
        mAdapter.notifyItemInserted(mRecyclerViewItems.size()-1);
        mAdapter.notifyItemChanged(mRecyclerViewItems.size()-2);

        recyclerView.scrollToPosition(mRecyclerViewItems.size()-1);

        // Clearing the text runs the text watcher, and the explicit resets after it put the input
        // bar back to its empty state whatever kind was just sent.
        sendText.setText("");
        picc=0;
        imgselectview.setVisibility(View.GONE);
        sendLike.setVisibility(View.VISIBLE);
        sendBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirrors sendMsgBtn but writes the RecvMsgs column, so the load loop in onCreate reads the
     * row back as a received item.
     */
    public void receiveMsgBtn(){



        SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
        if(picc==0) {
            msgTblDB.execSQL("INSERT INTO Tbl" + TblID + " (RecvMsgs, PicMsgs) VALUES(" + DatabaseUtils.sqlEscapeString(sendText.getText().toString())+ "," + picc + ");");
            mRecyclerViewItems.add(new ReceiveMsgs(sendText.getText().toString(),picc));
        }else if(picc==1){
            msgTblDB.execSQL("INSERT INTO Tbl" + TblID + " (RecvMsgs, PicMsgs) VALUES(" +DatabaseUtils.sqlEscapeString(pickedImgUri)+ "," +picc+");");
            mRecyclerViewItems.add(new ReceiveMsgsPic(pickedImgUri));
        }else if(picc==3){
            msgTblDB.execSQL("INSERT INTO Tbl" + TblID + " (RecvMsgs, PicMsgs) VALUES(" +DatabaseUtils.sqlEscapeString(pickedImgUri)+ "," +picc+");");
            mRecyclerViewItems.add(new ReceiveMsgsEmoji(pickedImgUri));
        }

        msgTblDB.close();

        mAdapter.notifyItemInserted(mRecyclerViewItems.size()-1);
        mAdapter.notifyItemChanged(mRecyclerViewItems.size()-2);
        recyclerView.scrollToPosition(mRecyclerViewItems.size()-1);

        sendText.setText("");
        picc=0;
        imgselectview.setVisibility(View.GONE);
        sendLike.setVisibility(View.VISIBLE);
        sendBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Saves the whole window as a JPEG under FakeChatScreenShots on external storage and opens
     * ScreenShot with its path. A failure while writing is shown in a toast.
     */
    public void getScreenShot(View view) {


        // The whole capture sits inside this check, so on older versions the method does nothing.
        // Requesting permission does not wait for an answer, and the capture goes ahead at once;
        // if writing then fails, the catch block shows the error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
            if (checkSelfPermission(PERMISSIONS_STORAGE[0]) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(PERMISSIONS_STORAGE[1]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(FakeChat.this, PERMISSIONS_STORAGE, 1);

            }

            View screenView = view.getRootView();

            // Things Required to Convert View Into Bitmap
            screenView.setDrawingCacheEnabled(true);
            // createBitmap copies the cached drawing, so turning the cache off on the next line
            // does not affect the saved image.
            Bitmap screenBitMap = Bitmap.createBitmap(screenView.getDrawingCache());

            screenView.setDrawingCacheEnabled(false);

            String mPath = Environment.getExternalStorageDirectory().toString();
            File imageFolder = new File(mPath + "/FakeChatScreenShots");
            // Creates the folder, and any missing parents, on first use.
            imageFolder.mkdirs();

            Calendar cal = Calendar.getInstance();
            // MONTH is zero-based, hence the +1. HOUR_OF_DAY is the 24-hour clock, and hour, minute
            // and second are padded to two digits: 14:05:09 gives "140509".
            String day = "" + cal.get(Calendar.YEAR) + "_" +
                    (cal.get(Calendar.MONTH) + 1) + "_" +
                    cal.get(Calendar.DATE) + "_" +
                    String.format("%02d%02d%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND));

            String mImageName = "ScreenShot_" + day + ".jpg";
            final File screenShotImg = new File(imageFolder, mImageName);

            // The name has a resolution of one second, so a second capture in the same second
            // overwrites the earlier file.
            if (screenShotImg.exists()) {
                screenShotImg.delete();
            }

            try {
                FileOutputStream fileOutputStream = new FileOutputStream(screenShotImg);
                // Compresses at quality 90 straight into the file. The stream is flushed and
                // closed before the broadcast, so the scanner sees the complete file.
                screenBitMap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();


                // Broadcasts a media scan so the new image shows up in gallery apps. Older
                // versions fall back to a media-mounted broadcast.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(screenShotImg);
                    mediaScanIntent.setData(contentUri);
                    sendBroadcast(mediaScanIntent);
                } else {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse(screenShotImg.getPath())));
                }

                // Opens the preview screen with the absolute file path under the "SSLink" key.
                Intent intent = new Intent(FakeChat.this,ScreenShot.class);
                intent.putExtra("SSLink",screenShotImg.getAbsolutePath());
                startActivity(intent);

            }
            catch (Exception e) {
                e.printStackTrace();
                // The toast shows the exception's toString text, including its class name and
                // message.
                Toast.makeText(FakeChat.this, "" + e, Toast.LENGTH_SHORT).show();
            }

            adlimit = 1;
        }


    }

    /**
     * Drops the staged picture or emoji by setting picc back to 0. pickedImgUri keeps its value
     * but is not used until picc is set again.
     */
    public void pickedImgcancel(View view){
        picc=0;
        imgselectview.setVisibility(View.GONE);
        sendLike.setVisibility(View.VISIBLE);
        sendBtn.setVisibility(View.INVISIBLE);
    }

    /**
     * Passes the current avatar URI and name, so any change from NameSet or the profile picker is
     * used by the call screen.
     */
    public void voiceCall(View view){
        Intent intent = new Intent(FakeChat.this,VoiceCall.class);
        intent.putExtra("bgImg",MsgUri);
        intent.putExtra("name",MsgName);
        startActivity(intent);
    }

    /**
     * Maps a color key from "c1" to "c15" onto its resource. Any other key, including the starting
     * "c0", leaves newColor as it was, and the tints below are applied in either case. For
     * example, "c7" sets newColor to R.color.c7.
     */
    private void selectColor() {
        switch (selectedClr) {
            case "c1":
                newColor = R.color.c1;
                break;
            case "c2":
                newColor = R.color.c2;
                break;
            case "c3":
                newColor = R.color.c3;
                break;
            case "c4":
                newColor = R.color.c4;
                break;
            case "c5":
                newColor = R.color.c5;
                break;
            case "c6":
                newColor = R.color.c6;
                break;
            case "c7":
                newColor = R.color.c7;
                break;
            case "c8":
                newColor = R.color.c8;
                break;
            case "c9":
                newColor = R.color.c9;
                break;
            case "c10":
                newColor = R.color.c10;
                break;
            case "c11":
                newColor = R.color.c11;
                break;
            case "c12":
                newColor = R.color.c12;
                break;
            case "c13":
                newColor = R.color.c13;
                break;
            case "c14":
                newColor = R.color.c14;
                break;
            case "c15":
                newColor = R.color.c15;
                break;
        }

        plusBtn.setColorFilter(ContextCompat.getColor(FakeChat.this, newColor), android.graphics.PorterDuff.Mode.SRC_IN);
        sendMsgImg.setColorFilter(ContextCompat.getColor(FakeChat.this, newColor), android.graphics.PorterDuff.Mode.SRC_IN);
        sendLike.setColorFilter(ContextCompat.getColor(FakeChat.this, newColor), android.graphics.PorterDuff.Mode.SRC_IN);
        sendBtn.setColorFilter(ContextCompat.getColor(FakeChat.this, newColor), android.graphics.PorterDuff.Mode.SRC_IN);
        // Toolbar and blockLayout backgrounds take the color resource directly. The message
        // bubbles take the new color only when they are next bound, which is why the NameSet
        // result calls notifyDataSetChanged.
        toolbar2.setBackgroundResource(newColor);
        blockLayout.setBackgroundResource(newColor);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker's results also arrive here, so they are forwarded before the activity's own
        // request codes are checked.
        if (lifeCycleCallBackManager != null) {
            lifeCycleCallBackManager.onActivityResult(requestCode, resultCode, data);
        }

        // The request code and the result code must both match. 5 is the NameSet screen, which
        // returns the status text, the new name and a color key.
        if(requestCode==5&&resultCode==5){

            Activeago=data.getStringExtra("Activeago");
            String newName=data.getStringExtra("GetName");
            selectedClr=data.getStringExtra("selectedClr");
            selectColor();
                    SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
                    ContentValues chatRow = new ContentValues();
                    chatRow.put("MsgName",newName);
                    chatRow.put("ActiveAgo",Activeago);
                    // Updates this chat's entry in the ChatTables table, so the new name and
                    // status persist outside this screen.
                    msgTblDB.update("ChatTables", chatRow,"TableID="+TblID, null);
            msgTblDB.close();

            MsgName=newName;

            Nametext.setText(newName);
            activeAgo.setText(Activeago);
            // Every bubble is re-bound, because the avatar's online dot depends on Activeago and
            // the bubble tint depends on newColor.
            mAdapter.notifyDataSetChanged();
            adlimit=1;

        }

        if(requestCode==6&&resultCode==6){
            String GetDate=data.getStringExtra("GetDate");

            SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
            // Date rows go into the SendMsgs column with PicMsgs 2, which is the only combination
            // the load loop in onCreate turns back into a MsgDate.
            msgTblDB.execSQL("INSERT INTO Tbl" + TblID + " (SendMsgs, PicMsgs) VALUES(" + DatabaseUtils.sqlEscapeString(GetDate)+ ",2);");

            mRecyclerViewItems.add(new MsgDate(GetDate));
            msgTblDB.close();

            adlimit=1;

            mAdapter.notifyItemInserted(mRecyclerViewItems.size()-1);
            // Re-binds the item before the new date so its shape reflects that it is now followed
            // by a different type.
            mAdapter.notifyItemChanged(mRecyclerViewItems.size()-2);
            recyclerView.scrollToPosition(mRecyclerViewItems.size()-1);

        }
        if(requestCode==8&&resultCode==8){
            // An emoji result only stages the image: it shows the preview and sets picc to 3, and
            // the item is created when Send or Receive is chosen.
            pickedImgUri=data.getStringExtra("EmojiUrl");
            imgselectview.setVisibility(View.VISIBLE);
            Glide.with(FakeChat.this).load(pickedImgUri).into(pickedImg);
            picc=3;
            sendLike.setVisibility(View.INVISIBLE);
            sendBtn.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so the picker can go on with the gallery request once it has the storage
        // permission it asked for.
        if (lifeCycleCallBackManager != null) {
            lifeCycleCallBackManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Callback for message pictures. It stages the chosen URI with picc 1 and shows the send
     * button; nothing is stored until a send or receive.
     */
    public FilePickUtils.OnFileChoose msgPicChoose = new FilePickUtils.OnFileChoose() {
        @Override
        public void onFileChoose(final String uri, int requestCode, int chooseType) {
            pickedImgUri=uri;
            imgselectview.setVisibility(View.VISIBLE);
            Glide.with(FakeChat.this).load(uri).into(pickedImg);
            picc=1;
            sendLike.setVisibility(View.INVISIBLE);
            sendBtn.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Callback for the contact photo. It updates the toolbar image, MsgUri and the MsgPic column
     * of this chat's ChatTables entry, then re-binds every bubble so that the avatars load the new
     * URI.
     */
    public FilePickUtils.OnFileChoose profilePicChoose = new FilePickUtils.OnFileChoose() {
        @Override
        public void onFileChoose(final String uri, int requestCode, int chooseType) {
            Glide.with(FakeChat.this).load(uri).apply(RequestOptions.circleCropTransform()).into(ImgBtn);
            MsgUri=uri;
            SQLiteDatabase msgTblDB= openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
            ContentValues chatRow = new ContentValues();
            chatRow.put("MsgPic",uri);
            msgTblDB.update("ChatTables", chatRow,"TableID="+TblID, null);
            msgTblDB.close();
            mAdapter.notifyDataSetChanged();
        }
    };
}
