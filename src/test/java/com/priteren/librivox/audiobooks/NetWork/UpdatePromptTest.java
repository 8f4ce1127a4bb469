/*
 * Feeds hand-built force_update responses to NetworkUtility.statusValidations and checks the
 * UpdateApplicationActivity each one starts. respond wraps the object, takes the next activity the
 * application started and builds it through Robolectric so its views can be read, and message
 * reads the prompt's text. The single test runs the forced-update case, then a message case twice
 * with one date, so call order matters: each respond takes one started intent off the queue.
 */
package com.priteren.librivox.audiobooks.NetWork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.AppRun;
import com.priteren.librivox.audiobooks.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    /** A response carrying this force_update object (the stand-in sends none); the activity it starts, if any. */
    private static UpdateApplicationActivity respond(String update) throws JSONException {
        // The object is spliced in raw, so it must itself be valid JSON: {"a":1} becomes
        // {"force_update":{"a":1}}.
        NetworkUtility.statusValidations(new JSONObject("{\"force_update\":" + update + "}"));
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null result means the response started nothing; setup() takes the activity through
        // create, start and resume so findViewById works.
        return started == null ? null : Robolectric.buildActivity(UpdateApplicationActivity.class, started).setup().get();
    }

    private static String message(UpdateApplicationActivity prompt) {
        return ((TextView) prompt.findViewById(R.id.update_application_update_message)).getText().toString();
    }

    @Test
    public void responsesOpenTheirPromptWhoseButtonsAct() throws JSONException {
        AppRun.launch(); // responses come to the running app, whose start opened the preferences
        // A forced app update expects a prompt with its cancel button hidden, whose update button
        // opens the store page for this package.
        UpdateApplicationActivity prompt = respond("{\"force_app_update_bool\":1,\"force_app_update_text\":\"Please update\"}");
        assertEquals("Please update", message(prompt));
        assertEquals(View.GONE, prompt.findViewById(R.id.update_application_cancel).getVisibility());
        prompt.findViewById(R.id.update_application_update_button1).performClick();
        assertEquals("market://details?id=" + prompt.getPackageName(), shadowOf(prompt).getNextStartedActivity().getDataString());

        // The message prompt shows once per updated date; its cancel closes it.
        String update = "{\"force_message_bool\":1,\"force_message_text\":\"New books\",\"force_message_updated_date\":\"" + System.nanoTime() + "\"}";
        // System.nanoTime() gives a date no earlier response used, so this first message counts as
        // new.
        prompt = respond(update);
        // The same date again starts nothing, so respond returns null while the first prompt stays
        // usable.
        assertNull(respond(update));
        assertEquals("New books", message(prompt));
        prompt.findViewById(R.id.update_application_cancel).performClick();
        // isFinishing shows that cancel called finish on the prompt.
        assertTrue(prompt.isFinishing());
    }
}
