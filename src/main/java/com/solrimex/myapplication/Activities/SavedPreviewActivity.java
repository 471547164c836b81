/*
 * Shows the image file named by the imagePath extra and, when isShowAd is true, asks the inherited
 * showInterstitialAd for an interstitial.
 */
package com.solrimex.myapplication.Activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.gg.stampmaker.imagewatermark.freemobileapp.R;
import com.solrimex.myapplication.MainActivity;

public class SavedPreviewActivity extends MainActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_saved_preview);

        ImageView imageView = findViewById(R.id.ivSavedImage);
        // createFromPath gives null for a file it cannot decode, which leaves the ImageView empty.
        imageView.setImageDrawable(Drawable.createFromPath(getIntent().getStringExtra("imagePath")));

        if (getIntent().getBooleanExtra("isShowAd", false)) {
            showInterstitialAd(this, null);
        }
    }
}
