/*
 * Drives the fake chat screens: adding a chat through AddChat, opening it behind the house
 * interstitial, sending each kind of message, and deleting. It also covers blocking, adding a date
 * row, editing name, status and colour in NameSet, changing the avatar, sharing a screenshot, the
 * voice-call timer, and the list's share, rate and buy entries. Results between screens are handed
 * back with receiveResult, using the codes the screens set: 1 for AddChat, 8 for AddEmojis, 6 for
 * DateActivity and 5 for NameSet. Persistence is checked by reading FakeChatDB.db directly and by
 * opening a fresh FakeChat from the same intent and comparing its message list. Popup menus are
 * answered through ShadowPopupMenu.
 */
package com.tortara.live.videocall.fakechat;

import static com.tortara.live.videocall.Screens.app;
import static com.tortara.live.videocall.Screens.click;
import static com.tortara.live.videocall.Screens.closeHouseAd;
import static com.tortara.live.videocall.Screens.idle;
import static com.tortara.live.videocall.Screens.open;
import static com.tortara.live.videocall.Screens.started;
import static com.tortara.live.videocall.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.tortara.live.videocall.R;
import com.tortara.live.videocall.SecondActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FakeChatTest {

    @Before
    public void storageGranted() {
        // Storage permissions are granted before every test, so screens that check them go on
        // without stopping to request them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Answers the newest PopupMenu by calling its item listener directly with the chosen item,
     * then idles so the chosen action runs.
     */
    private static void choose(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        idle();
    }

    /**
     * Opens the app's chat database by its file name; every caller closes it after use.
     */
    private static SQLiteDatabase db() {
        return app().openOrCreateDatabase("FakeChatDB.db", Context.MODE_PRIVATE, null);
    }

    private static String chatRow(String column) {
        SQLiteDatabase db = db();
        // stringForQuery reads only the first row, so this helper assumes the single chat each
        // test creates.
        String value = DatabaseUtils.stringForQuery(db, "SELECT " + column + " FROM ChatTables", null);
        db.close();
        return value;
    }

    private static View row(RecyclerView list, int position) {
        // Only bound holders are found; a position not yet laid out returns null and the call
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The chat list with one chat added through AddChat. */
    private static MainActivity listWithChat(String name) {
        MainActivity chats = open(MainActivity.class);
        click(chats, R.id.addNewChat);
        Intent add = started(chats, AddChat.class);
        // AddChat is opened from the recorded intent, so it gets the same extras the list sent.
        AddChat addChat = open(AddChat.class, add);
        ((EditText) addChat.findViewById(R.id.chatName)).setText(name);
        tap(addChat, "Save");
        // Saving returns code 1, and the same code is fed back to the list, which reloads and
        // shows the interstitial closed below.
        assertEquals(1, shadowOf(addChat).getResultCode());
        shadowOf(chats).receiveResult(add, 1, null);
        idle();
        closeHouseAd();
        return chats;
    }

    /** Opens the list's first chat the way a tap does, through the house interstitial. */
    private static Intent chatIntent(MainActivity chats) {
        // A row tap shows the interstitial first; FakeChat starts only after it is closed.
        row(chats.findViewById(R.id.RecyclerViewID), 0).performClick();
        closeHouseAd();
        return started(chats, FakeChat.class);
    }

    private static void send(FakeChat chat, String text, int menuItem) {
        ((EditText) chat.findViewById(R.id.sendText)).setText(text);
        click(chat, R.id.sendBtn);
        // Send opens a popup asking whether the text was sent or received, and the menu item picks
        // the side.
        choose(menuItem);
    }

    private static List<String> contents(FakeChat chat) {
        List<String> contents = new ArrayList<>();
        // Each item is turned into type:content, with getListItemType as the type, for example
        // 1:hello for sent text; any item that is none of the six message kinds is read as a date
        // row.
        for (MsgType item : chat.mRecyclerViewItems) {
            String text = item instanceof SendMsgs ? ((SendMsgs) item).getSendMsgs()
                    : item instanceof ReceiveMsgs ? ((ReceiveMsgs) item).getReceiveMsgs()
                    : item instanceof SendMsgsEmoji ? ((SendMsgsEmoji) item).getSendMsgEmoji()
                    : item instanceof ReceiveMsgsEmoji ? ((ReceiveMsgsEmoji) item).getReceiveMsgEmoji()
                    : item instanceof SendMsgsPic ? ((SendMsgsPic) item).getSendMsgPics()
                    : item instanceof ReceiveMsgsPic ? ((ReceiveMsgsPic) item).getReceiveMsgPics()
                    : ((MsgDate) item).getMsgDate();
            contents.add(item.getListItemType() + ":" + text);
        }
        return contents;
    }

    @Test
    public void addedChatIsListedAndOpens() {
        MainActivity chats = open(MainActivity.class);
        click(chats, R.id.addNewChat);
        AddChat nameless = open(AddChat.class, started(chats, AddChat.class));
        // An empty name is refused with a toast, and the screen stays open.
        tap(nameless, "Save");
        assertFalse(nameless.isFinishing());
        assertEquals("Please enter a name.", ShadowToast.getTextOfLatestToast());

        chats = listWithChat("Anna");
        // After adding a chat, closing the ad starts nothing; only a row tap leads to FakeChat.
        assertNull("closing the ad after adding opens nothing", shadowOf(chats).getNextStartedActivity());
        RecyclerView list = chats.findViewById(R.id.RecyclerViewID);
        assertEquals("Anna", ((TextView) row(list, 0).findViewById(R.id.MsgName)).getText().toString());

        Intent open = chatIntent(chats);
        assertEquals("Anna", open.getStringExtra("Name"));
        // A new chat's status defaults to Active now.
        assertEquals("Active now", open.getStringExtra("ActiveAgo"));
        FakeChat chat = open(FakeChat.class, open);
        assertEquals("Anna", ((TextView) chat.findViewById(R.id.NameTxt)).getText().toString());

        // Back from the list also passes an interstitial before SecondActivity.
        chats.onBackPressed();
        closeHouseAd();
        started(chats, SecondActivity.class);
    }

    @Test
    public void messagesOfEveryKindAreKeptInOrder() {
        Intent open = chatIntent(listWithChat("Ben"));
        FakeChat chat = open(FakeChat.class, open);
        send(chat, "hello", R.id.send);
        send(chat, "hi Ben", R.id.receive);

        click(chat, R.id.sendLike);
        choose(R.id.send);
        // The like button stores a resource URI built from a raw id; the next line confirms that
        // this id names the drawable like, so the expected string stays correct.
        String like = "android.resource://" + app().getPackageName() + "/2131165428";
        assertEquals("like", app().getResources().getResourceEntryName(2131165428));

        click(chat, R.id.sendEmojiBtn);
        Intent emojis = started(chat, AddEmojis.class);
        AddEmojis picker = open(AddEmojis.class, emojis);
        GridView grid = picker.findViewById(R.id.emojiGrid);
        // Clicking grid position 2 returns result code 8 with emoji3; the choice shows in
        // imgselectview until it is sent.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        Intent emoji = shadowOf(picker).getResultIntent();
        assertEquals(8, shadowOf(picker).getResultCode());
        shadowOf(chat).receiveResult(emojis, 8, emoji);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imgselectview).getVisibility());
        click(chat, R.id.sendBtn);
        choose(R.id.receive);

        click(chat, R.id.galleryBtn);
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A gallery pick is simulated with a content URI, and the message keeps that URI string as
        // its content.
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        click(chat, R.id.sendBtn);
        choose(R.id.send);

        // Type codes as they appear here: 1 sent text, 2 received text, 6 sent like, 7 received
        // emoji, 3 sent picture; the date test below adds 5 for a date row.
        List<String> expected = List.of("1:hello", "2:hi Ben", "6:" + like,
                "7:android.resource://" + app().getPackageName() + "/" + R.drawable.emoji3,
                "3:content://media/external/images/media/7");
        assertEquals(expected, contents(chat));
        // A fresh FakeChat from the same intent reloads from the database, so equal lists mean
        // every message was saved in order.
        assertEquals(expected, contents(open(FakeChat.class, open)));
    }

    @Test
    public void deletingAMessageAndTheChat() {
        MainActivity chats = listWithChat("Cleo");
        Intent open = chatIntent(chats);
        FakeChat chat = open(FakeChat.class, open);
        send(chat, "first", R.id.send);
        send(chat, "second", R.id.receive);
        RecyclerView messages = chat.findViewById(R.id.FakeChatRecyclerView);
        // Tapping the sent bubble opens its menu, and delete removes it both from the list and
        // from storage, as the reload shows.
        row(messages, 0).findViewById(R.id.sendMsgs).performClick();
        choose(R.id.delete);
        assertEquals(List.of("2:second"), contents(chat));
        assertEquals(List.of("2:second"), contents(open(FakeChat.class, open)));

        // The row's more menu deletes the chat: the test expects its ChatTables row gone and no
        // table named Tbl1 left.
        row(chats.findViewById(R.id.RecyclerViewID), 0).findViewById(R.id.more).performClick();
        choose(R.id.delete);
        assertEquals(0, chats.mRecyclerViewItems.size());
        SQLiteDatabase db = db();
        assertEquals(0, DatabaseUtils.queryNumEntries(db, "ChatTables"));
        assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT count(*) FROM sqlite_master WHERE name='Tbl1'", null));
        db.close();
    }

    @Test
    public void blockingAndADateRow() {
        Intent open = chatIntent(listWithChat("Dina"));
        FakeChat chat = open(FakeChat.class, open);
        View banner = chat.findViewById(R.id.blocklyout);
        // The block item toggles: the first choice shows the banner and renames the item to
        // Unblock, and choosing it again hides the banner.
        click(chat, R.id.BlockBtn);
        choose(R.id.block);
        assertEquals(View.VISIBLE, banner.getVisibility());
        click(chat, R.id.BlockBtn);
        assertEquals("Unblock", ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.block).getTitle().toString());
        choose(R.id.block);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        click(chat, R.id.BlockBtn);
        choose(R.id.add_date);
        Intent pick = started(chat, DateActivity.class);
        DateActivity dates = open(DateActivity.class, pick);
        ((DatePicker) dates.findViewById(R.id.datePicker)).updateDate(2026, 0, 2);
        ((TimePicker) dates.findViewById(R.id.timePicker)).setCurrentHour(9);
        ((TimePicker) dates.findViewById(R.id.timePicker)).setCurrentMinute(5);
        tap(dates, "Save");
        assertEquals(6, shadowOf(dates).getResultCode());
        String date = shadowOf(dates).getResultIntent().getStringExtra("GetDate");
        // The result string is checked only for the year and the hour and minute, so its exact
        // format can change.
        assertTrue(date, date.contains("2026") && date.contains("9:05"));
        shadowOf(chat).receiveResult(pick, 6, shadowOf(dates).getResultIntent());
        // After a reload the date is the chat's only item, with type 5.
        assertEquals(List.of("5:" + date), contents(open(FakeChat.class, open)));
    }

    @Test
    public void nameStatusAndColourFromNameSet() {
        Intent open = chatIntent(listWithChat("Eva"));
        FakeChat chat = open(FakeChat.class, open);
        click(chat, R.id.NameTxt);
        Intent edit = started(chat, NameSet.class);
        NameSet nameSet = open(NameSet.class, edit);
        EditText name = nameSet.findViewById(R.id.enterName);
        assertEquals("Eva", name.getText().toString());
        name.setText("");
        tap(nameSet, "Save");
        // An emptied name is refused, and NameSet stays open.
        assertFalse(nameSet.isFinishing());

        name.setText("Fay");
        click(nameSet, R.id.RbActiveAgo);
        // Choosing the active-ago option shows the wheel layout; 100 ms of looper time then lets
        // the wheels lay out before they are scrolled.
        assertEquals(View.VISIBLE, nameSet.findViewById(R.id.layoutwhl).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Wheel items are taken as 40 dp tall. An offset of 2 items plus 5 px settles on the third
        // item and 1 item minus 8 px on the second, and the status text asserted below depends on
        // those positions.
        int itemHeight = Math.round(40 * app().getResources().getDisplayMetrics().density);
        spin(nameSet.findViewById(R.id.whl1), 2 * itemHeight + 5);
        spin(nameSet.findViewById(R.id.whl2), itemHeight - 8);
        click(nameSet, R.id.c5);
        tap(nameSet, "Save");
        // Saving returns code 5; applying that result updates the header name, the status, the
        // toolbar colour c5 and the chat's ChatTables row.
        assertEquals(5, shadowOf(nameSet).getResultCode());

        shadowOf(chat).receiveResult(edit, 5, shadowOf(nameSet).getResultIntent());
        assertEquals("Fay", ((TextView) chat.findViewById(R.id.NameTxt)).getText().toString());
        assertEquals("Active 15 hours ago", ((TextView) chat.findViewById(R.id.activeAgo)).getText().toString());
        assertEquals(app().getColor(R.color.c5), ((ColorDrawable) chat.findViewById(R.id.toolbar2).getBackground()).getColor());
        assertEquals("Fay", chatRow("MsgName"));
        assertEquals("Active 15 hours ago", chatRow("ActiveAgo"));
    }

    /** Drags the wheel to y and lets it go; it settles on the nearest item. */
    private static void spin(WheelView wheel, int y) {
        // scrollTo sets the drag offset, and the ACTION_UP ends the drag so the wheel snaps to the
        // nearest item; 500 ms of looper time lets the snap finish.
        wheel.scrollTo(0, y);
        long now = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void newAvatarIsKept() {
        Intent open = chatIntent(listWithChat("Gia"));
        FakeChat chat = open(FakeChat.class, open);
        click(chat, R.id.imageButton);
        Intent gallery = shadowOf(chat).getNextStartedActivity();
        shadowOf(chat).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/9")));
        // The avatar pick is stored as the content URI in the chat's MsgPic column.
        assertEquals("content://media/external/images/media/9", chatRow("MsgPic"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the share decodes the saved JPEG, which legacy graphics cannot
    public void screenshotIsSavedAndShared() {
        Intent open = chatIntent(listWithChat("Hana"));
        FakeChat chat = open(FakeChat.class, open);
        click(chat, R.id.cameraBtn);
        Intent shot = started(chat, ScreenShot.class);
        // Before starting ScreenShot, the camera button has already written a non-empty file whose
        // path travels in SSLink.
        File file = new File(shot.getStringExtra("SSLink"));
        assertTrue(file.length() > 0);

        ScreenShot screen = open(ScreenShot.class, shot);
        click(screen, R.id.shareSS);
        // Share starts a chooser wrapping an ACTION_SEND of image/jpeg with the file as its
        // stream.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void voiceCallTimerRunsUntilTheCallEnds() {
        Intent open = chatIntent(listWithChat("Iris"));
        FakeChat chat = open(FakeChat.class, open);
        tap(chat, "Voice call");
        Intent call = started(chat, VoiceCall.class);
        assertEquals("Iris", call.getStringExtra("name"));
        // The timer posts itself again at once, so the looper is stepped, never idled, while it runs.
        VoiceCall voiceCall = Robolectric.buildActivity(VoiceCall.class, call).create().get();
        // The clock is moved 65 seconds before the first tick, so the display reads 01:05 as
        // minutes and seconds since the call began.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(65));
        TextView time = voiceCall.findViewById(R.id.timeText);
        // At most 20 single tasks are run, enough for the first tick to fill the text.
        for (int i = 0; i < 20 && time.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals("01:05", time.getText().toString());
        assertEquals("Iris", ((TextView) voiceCall.findViewById(R.id.NameText)).getText().toString());

        // endCall is the click handler, called here with a null view, and it finishes the screen.
        voiceCall.endCall(null);
        idle();
        assertTrue(voiceCall.isFinishing());
    }

    @Test
    public void voiceCallTimerStopsWhenTheScreenIsDestroyedWithoutEndingTheCall() {
        VoiceCall voiceCall = Robolectric.buildActivity(VoiceCall.class).create().destroy().get();
        // Destroying the screen without ending the call must still take the timer runnable off the
        // handler.
        assertFalse(voiceCall.handler.hasCallbacks(voiceCall.runnable));
    }

    @Test
    public void shareRateAndBuyFromTheChatList() {
        MainActivity chats = open(MainActivity.class);
        tap(chats, "Share");
        // Share wraps a text intent carrying the store link in a chooser.
        Intent share = shadowOf(chats).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.tortara.live.videocall", share.getStringExtra(Intent.EXTRA_TEXT));

        tap(chats, "Rate us");
        RateActivity five = open(RateActivity.class, started(chats, RateActivity.class));
        ((RatingBar) five.findViewById(R.id.ratingBar)).setRating(5);
        // Five stars open the store page and finish the screen, while three stars finish it
        // without opening anything.
        assertEquals("https://play.google.com/store/apps/details?id=com.tortara.live.videocall",
                shadowOf(five).getNextStartedActivity().getDataString());
        assertTrue(five.isFinishing());
        RateActivity three = open(RateActivity.class);
        ((RatingBar) three.findViewById(R.id.ratingBar)).setRating(3);
        assertNull(shadowOf(three).getNextStartedActivity());
        assertTrue(three.isFinishing());

        tap(chats, "Buy");
        Buy buy = open(Buy.class, started(chats, Buy.class));
        // Buy opens the store page as soon as it is opened.
        assertEquals("https://play.google.com/store/apps/details?id=com.tortara.live.videocall",
                shadowOf(buy).getNextStartedActivity().getDataString());
    }
}
