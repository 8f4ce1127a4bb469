package com.priteren.librivox.audiobooks.NetWork;

import android.util.Base64;
import android.util.Log;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class JSONParser {

    public static String encodeData(JSONObject jsonObject) {

        StringBuffer sbuffer = null;
        try {

            sbuffer = new StringBuffer();
            // Base64.DEFAULT adds line breaks every 76 characters and at the end. getBytes() uses
            // the platform's default charset.
            sbuffer.append(new String(Base64.encode(jsonObject.toString().getBytes(), Base64.DEFAULT)));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return sbuffer.toString();

    }

    /**
     * json object which is required for api call
     *
     * @param requst request parameters
     * @return JSONObject, or null on failure
     */
    public static JSONObject getJSONObject(Map<String, String> requst) {
        JSONObject jsonObject = null;
        try {
            // Create json object
            jsonObject = new JSONObject();
            // Set key and value from map
            Iterator iterator = requst.keySet().iterator();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Turns an escaped quote into a plain one: a\"b becomes a"b. A null map or null
                // value lands in the catch and returns null.
                Object value = requst.get(key).replace("\\\"", "\"");
                jsonObject.put(key, value);
            }
            // Logs every parameter with its value.
            Log.i("params", jsonObject.toString());
            // return json object
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
