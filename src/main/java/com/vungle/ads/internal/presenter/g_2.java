package com.vungle.ads.internal.presenter;

import android.content.DialogInterface;

import com.solrimex.myapplication.MainActivity;

/**
 * "yes" on the exit dialog: leave the editor.
 */
public class g_2 implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public g_2(MainActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
