/*
 * Checks that a JSON request answered with 403 by a local HTTP server reaches that server exactly
 * once and ends in the callback's onError. A loopback HttpServer counts hits in an AtomicInteger,
 * NetworkUtility.makeJsonObjReq sends the request, and the test waits on a flag set by the error
 * callback before reading the count.
 */
package com.priteren.librivox.audiobooks.NetWork;

import static org.junit.Assert.assertEquals;

import android.support.v4.util.ArrayMap;

import com.priteren.librivox.audiobooks.AppRun;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilityTest {

    /** A refused request (403, an error Volley may retry) is sent once, and its caller hears of it. */
    @Test
    public void aRefusedRequestIsSentOnceAndItsCallerTold() throws IOException {
        AppRun.backend();
        AtomicInteger hits = new AtomicInteger();
        // Port 0 lets the system pick a free port, which is read back for the URL; a backlog of 0
        // takes the system default.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refusing.createContext("/", exchange -> {
            // The handler runs on the server's own thread, hence the atomic counter.
            hits.incrementAndGet();
            // The length of 2 matches the two bytes of the body written next.
            exchange.sendResponseHeaders(403, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        refusing.start();
        // A one-element array lets the anonymous callback set a flag that the waiting lambda
        // reads, since captured locals must be effectively final.
        boolean[] told = {false};
        NetworkUtility.makeJsonObjReq("http://127.0.0.1:" + refusing.getAddress().getPort() + "/", new ArrayMap<>(), null, new VolleyCallBack() {
            @Override
            public void onSuccess(JSONObject result) {
            }

            @Override
            public void onError(String error) {
                told[0] = true;
            }
        });
        // The server is stopped in finally, with no delay, even if the wait throws.
        try {
            AppRun.waitFor(() -> told[0]);
        } finally {
            refusing.stop(0);
        }
        // This is read only after onError ran, so any repeat of the request made before the error
        // was delivered is already counted.
        assertEquals(1, hits.get());
    }
}
