/*
 * Builds and queues Volley POST requests for the app's server calls and turns their responses into
 * callbacks, toasts and update dialogs. Each request takes a parameter map and adds device type,
 * app version and API version. It encodes the map to JSON and sends the result as a single
 * jsondata form field. The cache key is extended by that field, so different bodies posted to one
 * URL do not share a cache entry. The three makeJsonObjReq variants differ in their connection
 * check, in whether failures reach onError or onSuccess(null), and in whether statusValidations
 * runs; that method may open UpdateApplicationActivity and record the last shown message date in
 * preferences. logService and uninstallService send their requests without a callback.
 */
package com.priteren.librivox.audiobooks.NetWork;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.util.ArrayMap;

import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.Modules.Analytics;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkUtility {

    public static final String appPref = "appPref";
    /**
     * Sent as api_version in every request built here; it is mutable, so a change affects only
     * requests built afterwards.
     */
    public static String API_Version = "v1";

    /**
     * Requests queued with a null requestType get no tag, and uninstallService sets none, so this
     * call does not reach them.
     */
    public static void cancelRequestQue(String tag) {//Cancel all queued requests carrying the given tag
        VolleySingleton.getInstance(Application.get()).getRequestQueue().cancelAll(tag);
    }

    /**
     * Appends every entry as key=value directly after the base key with no separator; for example
     * base K and {jsondata=abc} give Kjsondata=abc. With an empty map the key comes back
     * unchanged, and entry order follows the map's iteration order, which a HashMap with more than
     * one entry does not fix.
     */
    public static String generateCacheKeyWithParam(String cacheKey, Map<String, String> headers) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            cacheKey = cacheKey + entry.getKey() + "=" + entry.getValue();
        }
        return cacheKey;
    }

    /**
     * Records a category, store or offer event through Analytics and posts the same ids with
     * device identifiers to the log endpoint, ignoring the response. A non-null requestType
     * becomes the tag that cancelRequestQue matches.
     */
    public static void logService(final String categoryId, final String storeId, final String offerId, String requestType) {

        // Nothing is logged unless at least one id is present; Analytics is not called either in
        // that case.
        if (categoryId == null && storeId == null && offerId == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
        params.put(BestofferConstant.app_version, ConstantFunctions.appVersion());
        params.put(BestofferConstant.api_version, API_Version);
        params.put(BestofferConstant.udid, ConstantFunctions.getUDID());
        // Only non-null ids are put, so the server sees absent keys rather than null values.
        if (storeId != null) {
            params.put(BestofferConstant.store_id, storeId);
        }
        if (categoryId != null) {
            params.put(BestofferConstant.category_id, categoryId);
        }
        if (offerId != null) {
            params.put(BestofferConstant.offer_id, offerId);
        }
        // Analytics receives the ids even when some of them are null; only the case where all are
        // null is filtered above.
        String email_id = Application.getPrefranceData(BestofferConstant.email_id);
        Analytics.submitAnalytics(email_id, categoryId, storeId, offerId);

        // The whole map is turned into JSON and encoded into one string, which becomes the only
        // form field; the ids are not sent as separate fields.
        JSONObject obj = JSONParser.getJSONObject(params);
        String reqToSubmit = JSONParser.encodeData(obj);
        final Map<String, String> headers = new HashMap<String, String>();
        // This map is returned from getParams below, so Volley sends it as the POST form body, not
        // as HTTP headers.
        headers.put("jsondata", reqToSubmit);

        CacheRequest stringRequest = new CacheRequest(
                com.android.volley.Request.Method.POST,
                API.LOG.getMethod(),
                new Response.Listener<com.android.volley.NetworkResponse>() {
                    // The log call ignores the server's answer: a successful response is
                    // discarded.
                    @Override
                    public void onResponse(com.android.volley.NetworkResponse response) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // Failures are only printed; nothing is reported back to the code that
                        // called logService.
                        error.printStackTrace();
                    }
                }) {


            @Override
            public Map<String, String> getParams() {
                return headers;
            }

            @Override
            public String getCacheKey() {
                // Extends the base cache key with the encoded jsondata, so two log posts carrying
                // different ids map to different cache entries.
                return generateCacheKeyWithParam(super.getCacheKey(), headers);
            }


        };
        // Volley reads the timeout in milliseconds, so the request may take up to 50 seconds.
        // retry throws, so a failed request is not sent again and its error listener runs.
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        stringRequest.setRetryPolicy(policy);
        // Without a tag the request cannot be cancelled through cancelRequestQue.
        if (requestType != null) {
            stringRequest.setTag(requestType);
        }
        VolleySingleton.getInstance(Application.get()).addToRequestQueue(stringRequest);
    }

    /**
     * Posts params to url and delivers the parsed JSON object to volleyCallBack.onSuccess, or
     * reports failures through onError. The three common fields are put into the caller's own
     * params map, overwriting any entries with the same keys, so the map is changed after the
     * call. If the connection check fails, nothing is sent and neither callback runs.
     */
    public static void makeJsonObjReq(final String url, ArrayMap<String, String> params, String requestType, final VolleyCallBack volleyCallBack) {
        if (Utils.checkInternetConnection(Application.get())) {

            params.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            params.put(BestofferConstant.app_version, ConstantFunctions.appVersion());
            params.put(BestofferConstant.api_version, API_Version);

            JSONObject obj = JSONParser.getJSONObject(params);
            String reqToSubmit = JSONParser.encodeData(obj);
            final Map<String, String> headers = new HashMap<>();
            headers.put("jsondata", reqToSubmit);

            CacheRequest jsonObjReq = new CacheRequest(
                    com.android.volley.Request.Method.POST,
                    url,
                    new Response.Listener<com.android.volley.NetworkResponse>() {

                        @Override
                        public void onResponse(com.android.volley.NetworkResponse response) {
                            // The body is decoded with the charset named in the response's
                            // Content-Type header; Volley's parseCharset falls back to ISO-8859-1
                            // when none is given.
                            try {

                                // A body that is not valid JSON ends in the JSONException catch
                                // below, which tells the caller of an error.
                                final JSONObject result = new JSONObject(new String(
                                        response.data, HttpHeaderParser.parseCharset(response.headers)));
                                if (response != null) {
                                    // Runs before onSuccess, so a force-update or message dialog
                                    // may be launched while the caller goes on to process the same
                                    // result; its return value is not used.
                                    statusValidations(result);
                                    // An exception thrown inside the caller's onSuccess becomes
                                    // onError(null) plus a generic toast, so onError can run after
                                    // onSuccess has already begun.
                                    try {

                                        volleyCallBack.onSuccess(result);//executing call back after getting response from volley calls
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        volleyCallBack.onError(null);//executing call back after getting response from volley calls
                                        Utils.showAlertToast(Application.get(), "Something went wrong. Please, try after sometime.");
                                    }
                                }

                            } catch (UnsupportedEncodingException exception) {
                                // An unsupported charset is only printed; neither callback runs in
                                // that case.
                                exception.printStackTrace();
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                // The caller receives the parser's message, which tells a bad body
                                // apart from the null passed when onSuccess throws.
                                volleyCallBack.onError(exception.getMessage());
                            }

                        } //end onResponse

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {

                                error.printStackTrace();

                                // onError runs before any status check, so the caller hears of the
                                // failure even if the code below throws.
                                volleyCallBack.onError(error.getMessage());//executing call back after getting response from volley calls
                                VolleyLog.d("dataError: " + error.getMessage());
                                // Volley attaches no networkResponse to failures without an HTTP
                                // reply, such as a timeout or no connection. Reading statusCode
                                // then throws a NullPointerException, the catch below absorbs it,
                                // and no toast is shown.
                                if (error.networkResponse.statusCode == 429) {
                                    String retryAfter = error.networkResponse.headers.get("Retry-After");
                                    // For HTTP 429 the Retry-After value is shown as seconds; for
                                    // example a header value of 30 yields Too many attempts.
                                    // Please, try after 30 seconds. A missing header or a value of
                                    // 0 shows no toast.
                                    if (retryAfter != null && !retryAfter.equals("0")) {
                                        retryAfter = "Too many attempts. Please, try after " + retryAfter + " seconds";
                                        Utils.showAlertToast(Application.get(), retryAfter);
                                    }

                                } else {
                                    // Every status other than 429 gets the generic message.
                                    Utils.showAlertToast(Application.get(), "Something went wrong. Please, try after sometime.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }) {

                @Override
                public Map<String, String> getParams() {
                    return headers;
                }

                @Override
                public String getCacheKey() {
                    return generateCacheKeyWithParam(super.getCacheKey(), headers);
                }
            };
            // Same policy as in logService: the request goes out once with a 50000 ms timeout, and
            // any failure goes straight to the error listener.
            RetryPolicy policy = new RetryPolicy() {
                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            };
            jsonObjReq.setRetryPolicy(policy);

            if (requestType != null) {
                jsonObjReq.setTag(requestType);
            }
            VolleySingleton.getInstance(Application.get()).addToRequestQueue(jsonObjReq);
        }


    }

    /**
     * Same request as makeJsonObjReq, but gated by checkForceInternetConnection. Every failure,
     * including a bad JSON body and a network error, is delivered as onSuccess(null) and onError
     * is never called, so callers must treat a null result as failure. When the check fails
     * nothing is sent and no callback runs.
     */
    public static void makeJsonObjReqWithInternet(final String url, ArrayMap<String, String> params, String requestType, final VolleyCallBack volleyCallBack) {
        if (Utils.checkForceInternetConnection(Application.get())) {

            params.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            params.put(BestofferConstant.app_version, ConstantFunctions.appVersion());
            params.put(BestofferConstant.api_version, API_Version);
            JSONObject obj = JSONParser.getJSONObject(params);
            String reqToSubmit = JSONParser.encodeData(obj);
            final Map<String, String> headers = new HashMap<String, String>();
            headers.put("jsondata", reqToSubmit);

            CacheRequest jsonObjReq = new CacheRequest(
                    com.android.volley.Request.Method.POST,
                    url,
                    new Response.Listener<com.android.volley.NetworkResponse>() {

                        @Override
                        public void onResponse(com.android.volley.NetworkResponse response) {
                            try {

                                final JSONObject result = new JSONObject(new String(
                                        response.data, HttpHeaderParser.parseCharset(response.headers)));
                                if (response != null) {
                                    // Update dialogs are still evaluated here, unlike in
                                    // makeJsonObjReqgetDataOnly.
                                    statusValidations(result);
                                    try {

                                        volleyCallBack.onSuccess(result);//executing call back after getting response from volley calls
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // If the caller's onSuccess throws, it is called a second
                                        // time with null, so it must handle a null argument after
                                        // a partial first run.
                                        volleyCallBack.onSuccess(null);//executing call back after getting response from volley calls
                                        Utils.showAlertToast(Application.get(), "Something went wrong. Please, try after sometime.");
                                    }
                                }

                            } catch (UnsupportedEncodingException exception) {
                                // No callback runs for an unsupported charset.
                                exception.printStackTrace();
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                volleyCallBack.onSuccess(null);
                            }

                        } //end onResponse

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {

                                error.printStackTrace();
                                // Network errors also arrive as onSuccess(null); the toast logic
                                // below matches makeJsonObjReq, including the case where there is
                                // no networkResponse.
                                volleyCallBack.onSuccess(null);//executing call back after getting response from volley calls
                                VolleyLog.d("dataError: " + error.getMessage());
                                if (error.networkResponse.statusCode == 429) {
                                    String retryAfter = error.networkResponse.headers.get("Retry-After");
                                    if (retryAfter != null && !retryAfter.equals("0")) {
                                        retryAfter = "Too many attempts. Please, try after " + retryAfter + " seconds";
                                        Utils.showAlertToast(Application.get(), retryAfter);
                                    }

                                } else {
                                    Utils.showAlertToast(Application.get(), "Something went wrong. Please, try after sometime.");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }) {

                @Override
                public Map<String, String> getParams() {
                    return headers;
                }

                @Override
                public String getCacheKey() {
                    return generateCacheKeyWithParam(super.getCacheKey(), headers);
                }


            };
            RetryPolicy policy = new RetryPolicy() {
                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            };
            jsonObjReq.setRetryPolicy(policy);

            if (requestType != null) {
                jsonObjReq.setTag(requestType);
            }
            VolleySingleton.getInstance(Application.get()).addToRequestQueue(jsonObjReq);


        }

    }

    /**
     * Same request shape, but statusValidations is not called, so responses from here never
     * trigger update dialogs. Failures, no connection among them, are reported as onSuccess(null).
     */
    public static void makeJsonObjReqgetDataOnly(final String url, ArrayMap<String, String> params, String requestType, final VolleyCallBack volleyCallBack) {
        // Unlike the other two variants, a failed connection check still answers the caller,
        // through onSuccess(null) in the else branch.
        if (Utils.checkInternetConnection(Application.get())) {

            params.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            params.put(BestofferConstant.app_version, ConstantFunctions.appVersion());
            params.put(BestofferConstant.api_version, API_Version);
            JSONObject obj = JSONParser.getJSONObject(params);
            String reqToSubmit = JSONParser.encodeData(obj);
            final Map<String, String> headers = new HashMap<String, String>();
            headers.put("jsondata", reqToSubmit);

            CacheRequest jsonObjReq = new CacheRequest(
                    com.android.volley.Request.Method.POST,
                    url,
                    new Response.Listener<com.android.volley.NetworkResponse>() {

                        @Override
                        public void onResponse(com.android.volley.NetworkResponse response) {
                            try {

                                final JSONObject result = new JSONObject(new String(
                                        response.data, HttpHeaderParser.parseCharset(response.headers)));
                                if (response != null) {
                                    try {

                                        volleyCallBack.onSuccess(result);//executing call back after getting response from volley calls
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A caller whose onSuccess throws is called again with
                                        // null.
                                        volleyCallBack.onSuccess(null);//executing call back after getting response from volley calls
                                        Utils.showAlertToast(Application.get(), "Something went wrong. Please, try after sometime.");
                                    }
                                }

                            } catch (UnsupportedEncodingException exception) {
                                exception.printStackTrace();
                            } catch (JSONException exception) {
                                exception.printStackTrace();
                                // An unparsable body is reported the same way as a network error,
                                // as a null result.
                                volleyCallBack.onSuccess(null);
                            }

                        } //end onResponse

                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            try {

                                error.printStackTrace();

                                // The caller is answered before the toast is chosen, and the toast
                                // choice follows the same rules as in makeJsonObjReq.
                                volleyCallBack.onSuccess(null);//executing call back after getting response from volley calls
                                VolleyLog.d("dataError: " + error.getMessage());
                                if (error.networkResponse.statusCode == 429) {
                                    String retryAfter = error.networkResponse.headers.get("Retry-After");
                                    if (retryAfter != null && !retryAfter.equals("0")) {
                                        retryAfter = "Too many attempts. Please, try after " + retryAfter + " seconds";
                                        Utils.showAlertToast(Application.get(), retryAfter);
                                    }

                                } else {
                                    Utils.showAlertToast(Application.get(), "Something went wrong. Please, try after sometime.");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }) {

                @Override
                public Map<String, String> getParams() {
                    return headers;
                }

                @Override
                public String getCacheKey() {
                    return generateCacheKeyWithParam(super.getCacheKey(), headers);
                }


            };
            RetryPolicy policy = new RetryPolicy() {
                @Override
                public int getCurrentRetryCount() {
                    return 50000;
                }

                @Override
                public int getCurrentTimeout() {
                    return 50000;
                }

                @Override
                public void retry(VolleyError error) throws VolleyError {
                    throw error;
                }
            };
            jsonObjReq.setRetryPolicy(policy);

            if (requestType != null) {
                jsonObjReq.setTag(requestType);
            }
            VolleySingleton.getInstance(Application.get()).addToRequestQueue(jsonObjReq);


        } else {
            volleyCallBack.onSuccess(null);
        }

    }

    //managing the force update
    private static void openUpdateDialog(boolean update_type, String message) {
        // Starts UpdateApplicationActivity from the application context. An update_type of true
        // shows only the update button with no way to cancel, and false adds a cancel button.
        Intent updateAppDialog = new Intent(Application.get(), UpdateApplicationActivity.class);
        updateAppDialog.putExtra(CommanConstants.update_message, message);
        updateAppDialog.putExtra(CommanConstants.update_status, update_type);
        // Required because the start comes from a context that is not an Activity; without
        // NEW_TASK Android refuses to start the activity.
        updateAppDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Application.get().startActivity(updateAppDialog);

    }

    /**
     * Stores the server's message date synchronously with commit, so the value is in place before
     * the dialog opens and later responses compare against it. Failures are printed and ignored.
     */
    private static void setAppUpdateDialogPref(String updateData) {
        try {

            SharedPreferences.Editor spe = Application._preferences.edit();
            spe.putString(CommanConstants.force_message_updated_date, updateData);
            spe.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks a server response for a force_update object and launches the matching dialogs. It
     * always returns null, and the callers here ignore that value. One response can launch both
     * dialogs when both flags are 1.
     */
    public static JSONObject statusValidations(JSONObject response) {

        try {
            // A response without a force_update object leaves everything untouched.
            if (response.has(CommanConstants.force_update)) {
                JSONObject updateObject = response.getJSONObject(CommanConstants.force_update);


                if (updateObject.has(CommanConstants.force_app_update_bool)) {
                    // The flag must be the number 1. getInt on a non-numeric value throws, and the
                    // catch below then skips the message check as well.
                    if (updateObject.getInt(CommanConstants.force_app_update_bool) == 1) {
                        openUpdateDialog(true, updateObject.getString(CommanConstants.force_app_update_text));
                    }
                }
                if (updateObject.has(CommanConstants.force_message_bool)) {
                    if (updateObject.getInt(CommanConstants.force_message_bool) == 1) {
                        // The optional message is shown once per distinct date value. With X
                        // stored and X from the server, nothing happens; with Y from the server, Y
                        // is stored first and then the dialog opens, so the next response carrying
                        // Y is skipped. Until a date is stored, the default applies, so the first
                        // received date that differs from it shows the dialog.
                        String prefUpdatedTime = Application._preferences.getString(CommanConstants.force_message_updated_date, "");
                        String latestUpdatedTime = updateObject.getString(CommanConstants.force_message_updated_date);
                        if (!prefUpdatedTime.equals(latestUpdatedTime)) {
                            setAppUpdateDialogPref(latestUpdatedTime);
                            openUpdateDialog(false, updateObject.getString(CommanConstants.force_message_text));
                        }
                    }
                }
            }


        } catch (Exception e) {
            // A missing key or wrong type stops processing here, and the caller is not told.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Posts an uninstall notice with the device id, the stored email and an uninstall flag. No tag
     * is set, so cancelRequestQue cannot remove it. The parameter map and, on success, the
     * response object are shown as toasts.
     */
    public static void uninstallService() {


        Map<String, String> params = new HashMap<>();
        params.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
        params.put(BestofferConstant.app_version, ConstantFunctions.appVersion());
        params.put(BestofferConstant.api_version, API_Version);
        params.put(BestofferConstant.udid, ConstantFunctions.getUDID());
        params.put(BestofferConstant.email_id, Application.getPrefranceData(BestofferConstant.email_id));
        params.put(BestofferConstant.uninstall, "uninstall");
        Utils.showAlertToast(Application.get(), params.toString());
        JSONObject obj = JSONParser.getJSONObject(params);
        String reqToSubmit = JSONParser.encodeData(obj);
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("jsondata", reqToSubmit);

        CacheRequest stringRequest = new CacheRequest(
                com.android.volley.Request.Method.POST,
                API.UNINSTALL.getMethod(),
                new Response.Listener<com.android.volley.NetworkResponse>() {
                    @Override
                    public void onResponse(com.android.volley.NetworkResponse response) {

                        if (response != null) {

                            // The toast shows the response object's own text rather than its
                            // decoded body.
                            Utils.showAlertToast(Application.get(), response.toString());

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {


                        // Failures are only printed.
                        error.printStackTrace();
                    }
                }) {


            @Override
            public Map<String, String> getParams() {
                return headers;
            }

            @Override
            public String getCacheKey() {
                return generateCacheKeyWithParam(super.getCacheKey(), headers);
            }


        };
        RetryPolicy policy = new RetryPolicy() {
            @Override
            public int getCurrentRetryCount() {
                return 50000;
            }

            @Override
            public int getCurrentTimeout() {
                return 50000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                throw error;
            }
        };
        stringRequest.setRetryPolicy(policy);

        VolleySingleton.getInstance(Application.get()).addToRequestQueue(stringRequest);
    }
}
