/*
 * Checks that BaseActivity.getNotificationObject turns a notification JSON payload into a
 * SlidersPOJO with id, store_id and image copied across, and that an unknown key such as extra
 * does not make the parse fail.
 */
package com.priteren.librivox.audiobooks;

import static org.junit.Assert.assertEquals;

import com.priteren.librivox.audiobooks.Modules.POJO.SlidersPOJO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationPayloadTest {
    @Test
    public void payloadParsedIntoSlider() {
        SlidersPOJO slider = new BaseActivity().getNotificationObject(
                "{\"id\":4,\"store_id\":\"12\",\"image\":\"http://127.0.0.1/c.png\",\"extra\":true}");
        assertEquals(4, slider.id);
        assertEquals("12", slider.store_id);
        assertEquals("http://127.0.0.1/c.png", slider.image);
    }
}
