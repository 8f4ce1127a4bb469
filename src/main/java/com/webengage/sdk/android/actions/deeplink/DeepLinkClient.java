package com.webengage.sdk.android.actions.deeplink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Map;

/** Opens a deep link: the payload's action_data as a URI, in whatever activity views it. */
class DeepLinkClient {

    private final Context context;

    DeepLinkClient(Context context) {
        this.context = context;
    }

    void execute(Map<String, Object> payload) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.valueOf(payload.get("action_data"))));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
