package com.priteren.librivox.audiobooks.NetWork;

import org.json.JSONObject;

/**
 * Result of a request made through NetworkUtility.
 */
public interface VolleyCallBack {

    void onSuccess(JSONObject jsonObject);

    void onError(String error);
}
