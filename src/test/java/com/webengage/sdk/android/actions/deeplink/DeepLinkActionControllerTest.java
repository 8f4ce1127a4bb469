/*
 * Checks that the deep-link controller starts nothing for a null link and, given a URI string,
 * starts an ACTION_VIEW intent carrying that parsed URI, read from Robolectric's record of
 * activities the application started.
 */
package com.webengage.sdk.android.actions.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkActionControllerTest {

    @Test
    public void deepLinkOpensItsUri() {
        Application app = RuntimeEnvironment.getApplication();
        DeepLinkActionController.getInstance(app).onAction(null, null);
        // getNextStartedActivity removes what it returns, so the later check sees only the second
        // start.
        assertNull(shadowOf(app).getNextStartedActivity());

        DeepLinkActionController.getInstance(app).onAction(null, "https://example.org/book/7");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.org/book/7"), opened.getData());
    }
}
