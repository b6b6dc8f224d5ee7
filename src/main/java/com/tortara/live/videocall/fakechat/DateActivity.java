/*
 * Reads the two pickers into a Calendar and returns the result as formatted text.
 */
package com.tortara.live.videocall.fakechat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.R;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Picks the date and time of a date row. Save returns result code 6 with GetDate as readable text.
 */
public class DateActivity extends AppCompatActivity {

    DatePicker datePicker;
    TimePicker timePicker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        datePicker = findViewById(R.id.datePicker);
        timePicker = findViewById(R.id.timePicker);
    }

    public void SaveBtn(View view) {
        Calendar cal = Calendar.getInstance();
        // Seconds and milliseconds keep their current values, and the format below does not show
        // them. DatePicker and Calendar both count months from 0, so the month passes as it is;
        // the hour runs 0 to 23.
        cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        Intent result = new Intent();
        // Medium date style and short time style, in the device locale.
        result.putExtra("GetDate", DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(cal.getTime()));
        setResult(6, result);
        finish();
    }
}
