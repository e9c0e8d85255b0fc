/*
 * Shows the one native ad that AdManager reports as current, closing at once if there is none. All
 * the work happens in onResume. It reads two boolean flags from the intent, fills the icon, title,
 * subtitle and call-to-action text, and picks a still cover image or a MediaView depending on the
 * entry's queue flag. It then wires the close views to finish and hands the ad its main layout
 * with a list of views. onStop broadcasts the finish action and closes the activity.
 */
package com.dramerio.tmelib.internal.advertising.tme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.dramerio.tmelib.TmeResource;
import com.dramerio.tmelib.internal.advertising.tme.manager.AdEntry;
import com.dramerio.tmelib.internal.advertising.tme.manager.AdManager;

import java.util.ArrayList;
import java.util.List;

public class TmeAdsInterstitialActivity extends AdInterstitialActivity  {



    @Override
    public int getLayoutId() {
        return TmeResource.Layout.tme_ads_interstitial_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();

        AdManager adMgr = AdManager.getInstance();
        AdEntry entry = adMgr.getCurrentAd();
        if (entry == null) {
            Log.d("TOBIN","myAd = null");
            finish();
            return;
        }
        NativeAd nativeAd = entry.getNativeAd();
        boolean isQueue = entry.isQueue();

        // Shared by the optional dismiss button and the close image.
        final View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                TmeAdsInterstitialActivity.this.finish();
            }
        };

        // Both extras default to false when the starting intent leaves them out.
        boolean fullClickAd = getIntent().getBooleanExtra("com.jb.is_full_click_ad", false);
        boolean isDismissAdBtn = getIntent().getBooleanExtra("com.jb.is_dismiss_ad_button", false);
        if (isDismissAdBtn) {
            Button dismissBtn = (Button) findViewById(TmeResource.Id.dismissAd);
            dismissBtn.setVisibility(View.VISIBLE);
            dismissBtn.setOnClickListener(closeListener);
        }


        ImageView coverImage = (ImageView) findViewById(TmeResource.Id.coverimage);
        ImageView adIcon = (ImageView) findViewById(TmeResource.Id.adicon);
        TextView adTitle = (TextView) findViewById(TmeResource.Id.title);
        TextView adSubtitle = (TextView) findViewById(TmeResource.Id.subtitle);
        Button adCallToAction = (Button) findViewById(TmeResource.Id.button);
        MediaView mediaView = (MediaView) findViewById(TmeResource.Id.mediaView);

        NativeAd.a(nativeAd.e(), adIcon);

        // Entries not marked as queued get a still cover and a hidden MediaView; queued entries
        // give the ad to the MediaView and leave the cover image untouched.
        if (!isQueue) {
            NativeAd.a(nativeAd.f(), coverImage);
            mediaView.setVisibility(View.GONE);
        } else {
            mediaView.setNativeAd(nativeAd);
        }

        adCallToAction.setText(nativeAd.j());
        adTitle.setText(nativeAd.g());
        adSubtitle.setText(nativeAd.i());

        if (nativeAd.l() != null){
            Log.d("Tobin","getAdStarRating / " + nativeAd.l().a());
        }
        RelativeLayout adView = (RelativeLayout) findViewById(TmeResource.Id.main);
        ImageView adClose = (ImageView) findViewById(TmeResource.Id.close);
        adClose.setOnClickListener(closeListener);
        nativeAd.v();
        List<View> l = new ArrayList<>();
        // In full-click mode the list holds only the call-to-action button; otherwise it holds the
        // main layout, subtitle, title and button.
        if (fullClickAd) {
            l.add(adCallToAction);
        }else {
            l.add(adView);
            l.add(adSubtitle);
            l.add(adTitle);
            l.add(adCallToAction);
        }


        nativeAd.v();
        nativeAd.a(adView, l);
    }

    @Override
    protected void onStop() {
        Log.d("Interstitial","TmeAdsActivity onStop");

        // Sends the same action as the stack activity, then finishes so the interstitial does not
        // outlive leaving the screen.
        sendBroadcast(new Intent("TmeAdsInterstitialActivityFinish"));
        super.onStop();

        finish();
    }
}
