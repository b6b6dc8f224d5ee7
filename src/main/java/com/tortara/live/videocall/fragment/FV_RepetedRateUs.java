/*
 * Builds a two-button AlertDialog; the positive button turns off the stored flag and calls back
 * into the hosting listing.
 */
package com.tortara.live.videocall.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tortara.live.videocall.FV_ListingActivity;
import com.tortara.live.videocall.R;
import com.tortara.live.videocall.utils.PreferenceManager;

/**
 * The rate-us dialog on the listing. Rating opens the store and stops the dialog for good; later
 * only closes it, so it comes back on the next start.
 */
public class FV_RepetedRateUs extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireActivity is later cast to FV_ListingActivity, so this dialog must be shown from
        // that screen.
        return new AlertDialog.Builder(requireActivity())
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is saved first, so it stays off whatever rateUs does next.
                        new PreferenceManager(requireContext().getApplicationContext()).setShowRatePopup(false);
                        ((FV_ListingActivity) requireActivity()).rateUs();
                    }
                })
                .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissing saves nothing, so the stored flag still allows the dialog.
                        dismiss();
                    }
                })
                .create();
    }
}
