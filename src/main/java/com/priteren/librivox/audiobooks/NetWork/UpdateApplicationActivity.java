/*
 * Shows an update prompt that NetworkUtility launches. The boolean update_status extra chooses
 * between a forced layout with a single update button and an optional one with update and cancel
 * buttons, and the message extra replaces the displayed text. Both update buttons open the app's
 * store page, and neither the back key nor an outside tap closes the screen.
 */
package com.priteren.librivox.audiobooks.NetWork;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.R;

public class UpdateApplicationActivity extends Activity {
    TextView updateApplicationUpdateMessage, updateApplicationUpdateTitle;
    Button updateApplicationUpdateButton1, updateApplicationUpdateButton2, updateApplicationCancel;
    /**
     * Stays null when there are no extras, so it is displayed only if a message extra was present.
     */
    private String message = null;
    /**
     * Defaults to false, so an intent without extras shows the cancellable layout.
     */
    private boolean status = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the helper looks up views; otherwise findViewById returns
        // null and the visibility calls below throw.
        setContentView(R.layout.update_application_layout);
        setContentView();
        setFinishOnTouchOutside(false);

        if (getIntent().getExtras() != null) {

            message = getIntent().getStringExtra(CommanConstants.update_message);
            status = getIntent().getBooleanExtra(CommanConstants.update_status, false);
        }
        if (status) {


            updateApplicationUpdateButton1.setVisibility(View.VISIBLE);
            updateApplicationUpdateButton2.setVisibility(View.GONE);
            updateApplicationCancel.setVisibility(View.GONE);
        } else {
            updateApplicationUpdateButton1.setVisibility(View.GONE);
            updateApplicationUpdateButton2.setVisibility(View.VISIBLE);
            updateApplicationCancel.setVisibility(View.VISIBLE);
        }

        // An empty or missing message leaves the layout's own text in place.
        if (message != null && message.length() > 0) {
            updateApplicationUpdateMessage.setText(message);

        }


        updateApplicationUpdateButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateApplication();
            }
        });
        updateApplicationCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        updateApplicationUpdateButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateApplication();
            }
        });

    }

    /**
     * Binds the view fields; every view used in onCreate must exist in update_application_layout.
     */
    private void setContentView() {
        try {
            updateApplicationUpdateTitle = (TextView) findViewById(R.id.update_application_update_title);
            updateApplicationUpdateMessage = (TextView) findViewById(R.id.update_application_update_message);
            updateApplicationUpdateButton1 = (Button) findViewById(R.id.update_application_update_button1);
            updateApplicationCancel = (Button) findViewById(R.id.update_application_cancel);
            updateApplicationUpdateButton2 = (Button) findViewById(R.id.update_application_update_button2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for KEYCODE_BACK consumes the key, so the activity stays open; all other
        // keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {

                return true;// disable back button action

            }
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Tries the market scheme first, and if no installed app handles it, the
     * ActivityNotFoundException leads to the store's web page instead. The prompt is not finished,
     * so it stays open behind the store.
     */
    private void updateApplication() {
        String packageName = getPackageName();

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        return;

    }


}
