/*
 * Lets the user enter a contact name, choose a status line and pick a colour, then returns them to
 * the caller. Two WheelViews pick a number and a unit, and their listeners rebuild Activeago from
 * tm and tmm. Three radio buttons switch between "Active now", the wheel-built text and an empty
 * status, and the wheels are shown only for the second. SaveBtn rejects an empty name; otherwise
 * it returns Activeago, the name and the selected colour's resource name with result code 5.
 */
package com.tortara.live.videocall.fakechat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tortara.live.videocall.R;

import java.util.Arrays;

public class NameSet extends AppCompatActivity {

    EditText tx;
    String Activeago ="Active now";
    private String[] MN = {"2", "5","15","20","30","59"};
    private String[] Time = {"minutes","hours"};
    LinearLayout lywhl;
    ImageView clrImg = null;
    /**
     * These defaults equal the first wheel items and the first colour name. Choosing the "ago"
     * option without moving a wheel therefore gives "Active 2 minutes ago", and saving without
     * tapping a colour returns "c0".
     */
    String selectedClr = "c0";
    String tm = "2";
    String tmm = "minutes";
    WheelView WhlMin;
    WheelView Whlhour;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_set);
        lywhl = findViewById(R.id.layoutwhl);
        tx = findViewById(R.id.enterName);
        WhlMin = findViewById(R.id.whl1);
        Whlhour=findViewById(R.id.whl2);
        if (getIntent().getExtras() != null) {
            tx.setText(getIntent().getStringExtra("EnterName"));
        }
        WhlMin.setOffset(1);
        WhlMin.setItems(Arrays.asList(MN));
        WhlMin.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Each wheel updates only its own half and rebuilds the text with the other's
                // current value. For example, picking "15" while the unit is "hours" gives "Active
                // 15 hours ago".
                tm=item;
                Activeago = "Active "+tm+" "+tmm+" ago";

            }
        });
        Whlhour.setOffset(1);
        Whlhour.setItems(Arrays.asList(Time));
        Whlhour.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                tmm=item;
                Activeago = "Active "+tm+" "+tmm+" ago";
            }
        });

    }

    /**
     * In each case, the if guards only the visibility change. The Activeago assignment after it
     * runs on every click of that button.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch(view.getId()) {
            case R.id.RbActive:
                if (checked)
                    lywhl.setVisibility(View.GONE);
                Activeago="Active now";
                break;
            case R.id.RbActiveAgo:
                if (checked)
                    lywhl.setVisibility(View.VISIBLE);
                Activeago = "Active "+tm+" "+tmm+" ago";
                break;
            case R.id.RbNone:
                if (checked)
                    lywhl.setVisibility(View.GONE);
                // An empty string means no status line.
                Activeago="";
                break;
        }
    }

    public void SaveBtn(View view) {
        Intent Result = new Intent();
        // The name is not trimmed, so a name made only of spaces passes this check.
        if (tx.getText().toString().isEmpty()) {
            Toast.makeText(this, "Please enter a name.", Toast.LENGTH_SHORT).show();
        } else {
            Result.putExtra("Activeago", Activeago);
            Result.putExtra("GetName", tx.getText().toString());
            Result.putExtra("selectedClr", selectedClr);
            // Result code 5 is the value the calling screen must test for.
            setResult(5, Result);
            finish();
        }

    }

    /**
     * Puts a tick on the tapped ImageView, clears the tick from the previously selected one, and
     * stores the view's id entry name. For example, a view declared as @+id/c3 yields "c3".
     */
    public void colorSelector(View view) {
        ImageView colorImg = (ImageView) view;
        colorImg.setImageResource(R.drawable.tick);
        // The clrImg != view check keeps the tick that was just set when the same colour is tapped
        // twice.
        if (clrImg != null && clrImg != view) {
            clrImg.setImageDrawable(null);
        }
        clrImg = colorImg;
        selectedClr = getResources().getResourceEntryName(view.getId());
    }
}
