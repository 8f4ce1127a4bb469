/*
 * Inflates a banner ad into a caller's layout, reveals a separate frame once an ad has loaded, and
 * later tears the ad down. addAdview stores the frame in a static field that the one shared
 * listener reads in onAdLoaded, so only the frame from the latest addAdview call is revealed.
 * removeView finds the ad by its id inside the given layout, destroys it and clears that layout.
 */
package com.priteren.librivox.audiobooks.NetWork;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priteren.librivox.audiobooks.R;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;

public class AdViewController {


    private static String TAG = "AdView";

    /**
     * One listener instance serves every ad view. If it fires before any frame has been stored,
     * the null frame throws and the exception is only printed.
     */
    static AdListener googleAdListener = new AdListener() {

                @Override
                public final void onAdLoaded() {
                    super.onAdLoaded();
                    try {
                        frameLayout.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };

    private static FrameLayout frameLayout;

    public static void addAdview(Context context, LinearLayout linearLayout, FrameLayout flLayout) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a root attaches the ad layout to linearLayout and returns that root,
            // so the ad view is looked up inside the caller's layout.
            LinearLayout adMainContainer = (LinearLayout) inflater.inflate(R.layout.adview_layout, linearLayout);
            PublisherAdView adView = (PublisherAdView) adMainContainer.findViewById(R.id.advertisement);
            frameLayout = flLayout;
            // Build.VERSION.SDK is the API level as a string and is parsed here. From Honeycomb
            // on, the ad view is given a software layer.
            if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.HONEYCOMB) {
                adView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            adView.setAdListener(googleAdListener);
            PublisherAdRequest.Builder builder = new PublisherAdRequest.Builder();

            // Build the ad request.
            PublisherAdRequest adRequest = builder.build();

            // Start loading the ad.
            adView.loadAd(adRequest);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public static void removeView(LinearLayout rootlayout) {
        try {
            PublisherAdView adView = (PublisherAdView) rootlayout.findViewById(R.id.advertisement);
            if (adView != null) {
                adView.destroy();
            }
            // Runs after the ad view has been destroyed and removes every child of the layout, not
            // only the ad.
            rootlayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
