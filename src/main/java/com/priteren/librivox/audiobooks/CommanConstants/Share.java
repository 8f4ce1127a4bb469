/*
 * Turns a page URL into a short link and offers it through the system share chooser. ShareUrl
 * shows a progress dialog, stores the subject and context in static fields, builds a long dynamic
 * link, and starts newShortAsync. That task POSTs the link as JSON to the Firebase Dynamic Links
 * shortening endpoint on a background thread. onPostExecute reads shortLink from the reply and
 * starts a chooser carrying the subject and link as plain text. Because url, subject, context and
 * pDialog are static, a second share started before the first finishes overwrites the values the
 * first task reads.
 */
package com.priteren.librivox.audiobooks.CommanConstants;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;

import com.priteren.librivox.audiobooks.Application;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Share {

    /**
     * url is written by ShareUrl and read by doInBackground. subject and context are read later by
     * onPostExecute.
     */
    private static String url;
    private static String subject;
    static  ProgressDialog pDialog;
    private static Context context;

    public static void ShareUrl( String mCurrent_url, String mShare_title, Context mContext) {
        try {
            showProgressDialog(mContext, CommanConstants.waitingMessage, CommanConstants.fetchingDetails, false);
            subject = mShare_title;
            context = mContext;
            // Only the current page URL is encoded. For example, "a b/c" becomes "a+b%2Fc" before
            // it is placed after API + "share?", and the package name is added as apn.
            url = FIREBASE_DAYNAMIC_LINK +
                    "?link=" + API + "share?" + URLEncoder.encode(mCurrent_url)+ "&"+"apn="+Application.get().getPackageName();
            // execute returns at once, and the rest of the work happens on the task's background
            // thread and its post-execute callback.
            new newShortAsync().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getUDID() {
        try {
            return Settings.Secure.getString(Application.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.fillInStackTrace();
            return null;
        }
    }

    /**
     * Everything after the first "?" is parsed, up to any second "?". Each "&" piece is split at
     * "=", and both parts are URL-decoded as UTF-8. A piece with no "=" gets an empty value, and
     * repeated keys collect their values in order. For example, "x?a=1&a=2&b" gives {a:[1,2],
     * b:[""]}. Both "x" and "x?" give an empty map. Text after a second "=" in one piece is
     * dropped.
     */
    public static Map<String, List<String>> getUrlParameters(String url)
            throws UnsupportedEncodingException {
        Map<String, List<String>> params = new HashMap<String, List<String>>();
        String[] urlParts = url.split("\\?");
        if (urlParts.length > 1) {
            String query = urlParts[1];
            for (String param : query.split("&")) {
                String[] pair = param.split("=");
                String key = URLDecoder.decode(pair[0], "UTF-8");
                String value = "";
                if (pair.length > 1) {
                    value = URLDecoder.decode(pair[1], "UTF-8");
                }

                List<String> values = params.get(key);
                if (values == null) {
                    values = new ArrayList<String>();
                    params.put(key, values);
                }
                values.add(value);
            }
        }

        return params;
    }

    /**
     * This uses the same system property key as SHORTN_URL_API, so setting that property changes
     * both base URLs.
     */
    private static final String FIREBASE_DAYNAMIC_LINK = System.getProperty("audiobook.share.base", "https://YOUR_LINK_PREFIX.app.goo.gl/");

    public static final String API = "http://www.offers-site.example/";

    public static final String SHORTN_URL_API = System.getProperty("audiobook.share.base", "https://firebasedynamiclinks.googleapis.com/") + "v1/shortLinks?key=YOUR_API_KEY";

    /**
     * Async Task to get a short dynamic link and share it.
     */
    public static class newShortAsync extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... strings) {
            // The method returns null if an exception occurs before the reply body has been read.
            String jsonResp = null;
            try {
                // At this point url still refers to the static long link. The local URL declared
                // next shadows it only from that line on.
                String jsonInputString = "{\"longDynamicLink\": \"" + url + "\"}";

                URL url = new URL(SHORTN_URL_API);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connect and read timeouts are each 40 seconds.
                conn.setReadTimeout(40000);
                conn.setConnectTimeout(40000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");

                OutputStream os = conn.getOutputStream();
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                writer.write(jsonInputString);
                writer.flush();
                writer.close();
                os.close();

                InputStream is;
                int response = conn.getResponseCode();
                // For a non-200 status the error body is read instead and returned. It has no
                // shortLink, so getString in onPostExecute throws and no share starts. If there is
                // no error stream, the exception is caught below and null is returned.
                if (response == 200) {
                    is = conn.getInputStream();
                } else {
                    is = conn.getErrorStream();
                }
                BufferedReader in = new BufferedReader(new InputStreamReader(is));
                StringBuffer jb = new StringBuffer();
                String line = null;
                while ((line = in.readLine()) != null) {
                    jb.append(line);
                }
                jsonResp = jb.toString();
                in.close();
                conn.disconnect();
                dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                dismissProgressDialog();
            }
            return jsonResp;
        }

        @Override
        protected void onPostExecute(String jsonResp) {
            super.onPostExecute(jsonResp);
            System.out.println("JSON RESP:" + jsonResp);
            // A null reply means the request failed, so only the dialog is closed.
            if (jsonResp == null) {
                dismissProgressDialog();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(jsonResp);
                String shortLink = jsonObject.getString("shortLink");
                // The shared text is the subject, then a newline, then the short link.
                String text_to_share =  subject + "\n" + shortLink;
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                // This flag is needed because context may be any Context, not only an activity.
                sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
                sendIntent.putExtra(Intent.EXTRA_TEXT, text_to_share);
                context.startActivity(Intent.createChooser(sendIntent, "Share URL"));
                dismissProgressDialog();
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgressDialog();
            }

        }
    }

    public static  void showProgressDialog(Context context, String title, String message, boolean isCancelable) {
        try {
            // The dialog is built again when the screen changes, so it shows on the current one.
            // Its context wraps the screen it was made for.
            if(pDialog == null || ((ContextWrapper) pDialog.getContext()).getBaseContext() != context)
                pDialog = new ProgressDialog(context);
            // Title and message are applied only when non-empty, so a reused dialog keeps its
            // previous text if null or "" is passed.
            if(title != null && title.length() > 0){
                pDialog.setTitle(title);
            }
            if(message != null && message.length() > 0){
                pDialog.setMessage(message);
            }

            // The cancelable flag is set again on every call, including when the dialog is reused.
            pDialog.setCancelable(isCancelable);
            pDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static  void dismissProgressDialog() {
        try {
            // If no dialog was ever created, this does nothing. Calling it again after the dialog
            // is closed only repeats dismiss.
            if (pDialog != null)
                pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
