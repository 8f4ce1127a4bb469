/*
 * Shows a single push in a dialog-style screen. In onCreate it reads the JSON text from the
 * notification_data extra, parses it, and fills the title, message and image views. Cancel just
 * finishes. View returns the same JSON text to the caller with result code 200 and then finishes.
 * The back key is consumed, so one of the two buttons is the way out.
 */
package com.priteren.librivox.audiobooks.Modules.FireBase;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priteren.librivox.audiobooks.BaseActivity;
import com.priteren.librivox.audiobooks.Modules.POJO.SlidersPOJO;
import com.priteren.librivox.audiobooks.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;

public class NotificationActivity extends BaseActivity {
    /**
     * Static, so every instance shares the extras Bundle of whichever instance ran onCreate last.
     */
    private static Bundle notificationDataIntent;
    private SlidersPOJO notificationData;
    private String message = null;
    private JSONObject messageJSOn = null;

    TextView txt_notification_title;
    TextView txt_notification_description;
    TextView newoffer_title;
    TextView txt_dialog_herder;
    ImageView img_store;

    Button notification_cancel;
    Button notification_view;

    public NotificationActivity() {
        // Starts with an empty SlidersPOJO so setDataInView has an object when the extras are
        // missing or parsing fails early.
        notificationData = new SlidersPOJO();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * Has to run after the layout is set in onCreate, or findViewById returns null for every view.
     */
    private void setContentView() {
        try {
            txt_notification_title = findViewById(R.id.txt_notification_title);
            txt_notification_description = findViewById(R.id.txt_notification_description);
            img_store = findViewById(R.id.img_store);
            newoffer_title = findViewById(R.id.txt_notification_title);
            txt_dialog_herder = findViewById(R.id.newoffer_title);
            notification_cancel = findViewById(R.id.notification_cancel);
            notification_view = findViewById(R.id.notification_view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Title and message come from messageJSOn, not from the argument, which only supplies the
     * image. When no JSON was parsed, messageJSOn is null and the first call throws. The catch
     * then leaves the layout's default texts and skips loading the image.
     */
    private void setDataInView(SlidersPOJO json) {
        try {
            txt_notification_description.setText(messageJSOn.getString(FCMConstancts.message));
            newoffer_title.setText(messageJSOn.getString(FCMConstancts.title));
            // Loads the image into img_store with full disk caching. The placeholder drawable is
            // shown while loading and again on error.
            Glide.with(NotificationActivity.this).load(json.image).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(img_store);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands back the raw JSON text, not the parsed object, so the caller must parse it again. If
     * no extra was present, the returned value is null.
     */
    private void viewNotification() {
        try {
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString(FCMConstancts.notification_data, message);
            returnIntent.putExtras(bundle);

            // The result is set before finish so the activity that started this screen for a
            // result receives code 200 and the data.
            setResult(200, returnIntent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        setContentView();
        try {
            notificationDataIntent = getIntent().getExtras();
            // Guards against a launch with no extras or without the key, which leaves message and
            // messageJSOn null.
            if (notificationDataIntent != null && notificationDataIntent.containsKey(FCMConstancts.notification_data)) {
                message = notificationDataIntent.getString(FCMConstancts.notification_data);
                try {
                    messageJSOn = new JSONObject(message);
                    // A JSONException from either step is caught here. If the text itself fails to
                    // parse, messageJSOn stays null. If only getNotificationObject fails,
                    // messageJSOn is set but notificationData keeps its earlier value.
                    notificationData = getNotificationObject(messageJSOn.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called even when nothing was parsed, relying on the catch inside setDataInView.
        setDataInView(notificationData);
        /**
         * setting click listeners
         * */
        notification_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NotificationActivity.this.finish();
            }
        });
        notification_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewNotification();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true consumes the back key, so onBackPressed is not reached through this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
