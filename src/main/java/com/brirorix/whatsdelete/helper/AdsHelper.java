package com.brirorix.whatsdelete.helper;

import android.app.Activity;
import android.content.Context;

import com.ablaze.whatsdelete.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class AdsHelper {
    /**
     * The app id comes from resources, so the context must be set in AppState before this runs.
     */
    public static void initAds() {
        Context context = AppStateAccessor.getContext();
        MobileAds.initialize(context,
                context.getString(R.string.google_ads_app_id));
    }

    /**
     * The key is both the ad unit id and the preference counter key, so each unit id keeps its own
     * show count.
     */
    public static void showInterstitial(final Activity activity, String key) {
        if (shouldShowAd(key)) {
            final InterstitialAd interstitialAd = new InterstitialAd(activity);
            interstitialAd.setAdUnitId(key);
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
            });
        }
    }


    public static void loadBannerAd(AdView adView) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Decides whether to show an ad based on an internal counter.
     *
     * Rules:
     * - First call for the given key always shows the ad.
     * - Every call that does not show the ad increments the counter.
     * - When the counter has reached 3, the ad is shown and the counter resets to 0.
     * - Counter is persisted using PreferenceStore.
     *
     * @param key Unique identifier for the ad (banner or interstitial).
     * @return true if the ad should be shown now; false otherwise.
     */
    public static boolean shouldShowAd(String key) {
        // Call sequence for one key: show (store 0), then three skips (count 1, 2, 3), then show
        // and reset to 0. After the first call, one call in four shows.
        if (!PreferenceStore.containsKey(key)) {
            PreferenceStore.putInt(key, 0);
            return true;
        }
        boolean isShow = false;
        int count = PreferenceStore.getInt(key);
        if (count >= 3) {
            isShow = true;
            count = 0;
        } else {
            count++;
        }
        PreferenceStore.putInt(key, count);
        return isShow;
    }
}
