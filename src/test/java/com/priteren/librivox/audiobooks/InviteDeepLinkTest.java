/*
 * Checks that a MainActivity launched with an invite referral bundle passes that bundle's deep
 * link to Share.getUrlParameters. ShadowShare replaces that static method: it records each URL in
 * a static list and returns an empty map, so the assertion counts calls without the real parsing
 * running. The CommanConstants package is listed as instrumented so that the shadow applies to
 * Share.
 */
package com.priteren.librivox.audiobooks;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.priteren.librivox.audiobooks.CommanConstants.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = InviteDeepLinkTest.ShadowShare.class,
        instrumentedPackages = "com.priteren.librivox.audiobooks.CommanConstants")
public class InviteDeepLinkTest {
    private static final String LINK = "https://books.example/?store_id=7";

    @Test
    public void inviteDeepLinkReachesShare() {
        AppRun.backend();
        Bundle referral = new Bundle();
        referral.putString("com.google.android.gms.appinvite.DEEP_LINK", LINK);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("com.google.android.gms.appinvite.REFERRAL_BUNDLE", referral);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Runs the tasks the activity posted during setup, so a link read in posted work is
        // recorded before the check.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one call with the link is expected; no call, or a second call, fails the test.
        assertEquals(Collections.singletonList(LINK), ShadowShare.urls);
    }

    @Implements(Share.class)
    public static class ShadowShare {
        /**
         * Static, so it lives for the whole class and is never cleared; it collects every URL
         * handed to the shadowed method.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        protected static Map<String, List<String>> getUrlParameters(String url) {
            urls.add(url);
            return new HashMap<>();
        }
    }
}
