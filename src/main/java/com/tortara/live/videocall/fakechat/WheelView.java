/*
 * Puts one LinearLayout of fixed-height rows inside the ScrollView, so a scroll position maps to
 * an item by dividing by itemHeight. onScrollChanged recolours the middle row while scrolling.
 * Lifting the finger starts settleCheck, which polls until scrolling stops, then snaps and
 * reports. Call setOffset before setItems, because setItems builds the blank rows and sets the
 * height from the current offset.
 */
package com.tortara.live.videocall.fakechat;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. offset blank rows stand above and below the items, so the middle
 * row of the window can hold the first and the last item. When a scroll comes to rest the wheel
 * snaps to the nearest item and tells the listener.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Time in ms between checks of whether a fling has stopped.
     */
    private static final int SETTLE_CHECK_MS = 50;

    private final LinearLayout rows;
    /**
     * 40 dp in pixels; at density 2.0 each row is 80 px.
     */
    private final int itemHeight;
    private List<String> items = new ArrayList<>();
    private int offset = 1;
    private int lastScrollY;
    private OnWheelViewListener onWheelViewListener;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            // Still moving: record the position and check again later, so the snap happens only
            // once two checks 50 ms apart see the same position.
            if (getScrollY() != lastScrollY) {
                lastScrollY = getScrollY();
                postDelayed(this, SETTLE_CHECK_MS);
                return;
            }
            // Scrolling to index times itemHeight puts that item in the middle row, so the index
            // is the rounded quotient: with 80 px rows, a rest at 130 px rounds 1.625 to 2. The
            // min keeps the index within the items.
            int index = Math.min(Math.round((float) lastScrollY / itemHeight), items.size() - 1);
            smoothScrollTo(0, index * itemHeight);
            if (onWheelViewListener != null) {
                // The index counts items only, not blank rows.
                onWheelViewListener.onSelected(index, items.get(index));
            }
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        itemHeight = Math.round(40 * getResources().getDisplayMetrics().density);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        // A copy, so later changes to the caller's list do not shift the wheel.
        items = new ArrayList<>(list);
        rows.removeAllViews();
        for (int i = 0; i < offset; i++) {
            rows.addView(createRow(""));
        }
        for (String item : items) {
            rows.addView(createRow(item));
        }
        for (int i = 0; i < offset; i++) {
            rows.addView(createRow(""));
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // 2*offset+1 rows show at a time; with offset 1 the wheel is three rows tall, with the
        // chosen item in the middle.
        params.height = itemHeight * (offset * 2 + 1);
        setLayoutParams(params);
        // Marks the first item, which sits in the middle row at scroll 0.
        highlight(0);
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    private TextView createRow(String text) {
        TextView row = new TextView(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
        row.setGravity(Gravity.CENTER);
        row.setText(text);
        return row;
    }

    /** The item in the middle row is dark, the others light. */
    private void highlight(int index) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == index + offset ? Color.BLACK : Color.LTGRAY);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll step, so the highlight follows the finger before any snap.
        highlight(Math.round((float) t / itemHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // A fling goes on after the finger lifts: wait until the position stops changing.
            lastScrollY = getScrollY();
            // Removing first leaves only one check pending when touches end in quick succession.
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, SETTLE_CHECK_MS);
        }
        return super.onTouchEvent(ev);
    }
}
