/*
 * Sends device details and recorded data to a remote service as HTTP POST requests and turns each
 * JSON reply into a JSONObject. sendDeviceInfo builds a JSON payload that goes out through
 * postJson, and uploadData builds form fields that go out as a multipart body through
 * postMultipart; both paths end in sendRequest, which adds the shared headers, runs the POST and
 * hands the reply to parseResponse. The request in flight is kept in currentRequest under a lock
 * shared by all instances, so abort can cancel it from another thread. Checked exceptions reach
 * callers undeclared through sneakyThrow.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.appsee.DeviceInfo;
import com.appsee.Rotation;
import com.appsee.ErrorReporter;
import com.appsee.SessionTags;
import com.appsee.Strings;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * Protected and static, so one value is shared by every instance; sendRequest reads its
     * current value on every request.
     */
    protected static String headerValue;
    /**
     * Used as both the connection timeout and the socket read timeout, in milliseconds.
     */
    protected final int timeoutMs;
    /**
     * The POST being executed right now, or null between requests; read and written only while
     * holding lock.
     */
    private HttpRequestBase currentRequest;
    /**
     * Kept per instance and given to each new HTTP client, so cookies set by one reply are sent on
     * this client's later requests.
     */
    private BasicCookieStore cookieStore;
    /**
     * Static, so setCurrentRequest and abort on any instance serialize against each other.
     */
    protected static Object lock;

    public ApiClient() {
        this.timeoutMs = 60000;
        this.currentRequest = null;
        this.cookieStore = new BasicCookieStore();
    }

    /**
     * Creates a fresh DefaultHttpClient for each call and shuts its connection manager down
     * afterwards, so no connection is reused between requests.
     */
    private JSONObject sendRequest(final String urlPath, final HashMap<String, String> headers, final HttpEntity entity) {
        try {
            final DefaultHttpClient client = new DefaultHttpClient();
            final HttpParams httpParams = client.getParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, this.timeoutMs);
            HttpConnectionParams.setSoTimeout(httpParams, this.timeoutMs);
            String responseStr;
            final HttpPost postRequest = new HttpPost(urlPath);
            // setHeader here and in the loop replaces any header of the same name, so a caller
            // header with this name wins; the addHeader calls below append instead.
            postRequest.setHeader(Strings.decode(""), StringDecoder.decode(""));
            for (final Map.Entry<String, String> header : headers.entrySet()) {
                postRequest.setHeader(header.getKey(), header.getValue());
            }
            postRequest.addHeader(Strings.decode(""), AppSettings.getInstance().clientId);
            postRequest.addHeader(StringDecoder.decode(""), AppSettings.getInstance().sessionKey);
            postRequest.addHeader(Strings.decode(""), ClientConfig.requestTag);
            postRequest.addHeader(StringDecoder.decode(""), Strings.decode(""));
            postRequest.addHeader(StringDecoder.decode(""), ApiClient.headerValue);
            postRequest.setEntity(entity);
            // BasicResponseHandler returns the body as a string and throws HttpResponseException
            // for status codes of 300 and above, so error statuses never reach parseResponse.
            final BasicResponseHandler responseHandler = new BasicResponseHandler();
            client.setCookieStore(this.cookieStore);
            // Published before execute so abort can cancel this request while it blocks.
            this.setCurrentRequest(postRequest);
            try {
                responseStr = client.execute(postRequest, responseHandler);
            }
            catch (Exception responseEx) {
                throw responseEx;
            }
            catch (Throwable responseEx2) {
                // Throwables that are not Exceptions are wrapped so the outer handler always gets
                // an Exception with this message and the original as its cause.
                throw new Exception(Strings.decode(""), responseEx2);
            }
            finally {
                // Runs on success and failure alike, shutting the connection manager down and
                // clearing currentRequest.
                this.releaseClient(client);
            }
            return parseResponse(responseStr);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Takes the shared lock, so this blocks while abort is cancelling a request.
     */
    private void setCurrentRequest(final HttpRequestBase request) {
        synchronized (ApiClient.lock) {
            this.currentRequest = request;
        }
    }

    private void releaseClient(final DefaultHttpClient client) {
        client.getConnectionManager().shutdown();
        this.setCurrentRequest(null);
    }

    /**
     * Builds the multipart body as one array: a text preamble holding one form field per map entry
     * plus the file part header with dataFilePath, then the first arrayLength bytes of arrayData,
     * then the closing boundary. For a 120-byte preamble, arrayLength 1000 and a 40-byte closing
     * boundary, result is 1160 bytes. arrayLength above arrayData.length makes System.arraycopy
     * throw IndexOutOfBoundsException.
     */
    protected static byte[] buildMultipartBody(final byte[] arrayData, final int arrayLength, final String dataFilePath, final Map<String, String> httpHeaders, final String formBoundary) {
        // 550 is only the starting capacity; the builder grows as fields are appended.
        final StringBuilder startBoundary = new StringBuilder(550);
        for (final Map.Entry<String, String> field : httpHeaders.entrySet()) {
            startBoundary.append(StringDecoder.decode(""));
            startBoundary.append(formBoundary);
            startBoundary.append(Strings.decode(""));
            startBoundary.append(StringDecoder.decode(""));
            startBoundary.append(field.getKey());
            startBoundary.append(Strings.decode(""));
            startBoundary.append(field.getValue());
            startBoundary.append(StringDecoder.decode(""));
        }
        startBoundary.append(Strings.decode("")).append(formBoundary).append(StringDecoder.decode("")).append(Strings.decode(""));
        startBoundary.append(dataFilePath).append(StringDecoder.decode("")).append(Strings.decode(""));
        final String endBoundary = String.format(StringDecoder.decode(""), formBoundary);
        final byte[] startBoundaryBytes = StringUtils.toBytes(startBoundary.toString());
        final byte[] endBoundaryBytes = StringUtils.toBytes(endBoundary);
        final byte[] result = new byte[startBoundaryBytes.length + arrayLength + endBoundaryBytes.length];
        System.arraycopy(startBoundaryBytes, 0, result, 0, startBoundaryBytes.length);
        System.arraycopy(arrayData, 0, result, startBoundaryBytes.length, arrayLength);
        System.arraycopy(endBoundaryBytes, 0, result, startBoundaryBytes.length + arrayLength, endBoundaryBytes.length);
        return result;
    }

    /**
     * A reply that parses but carries a non-null string under the decoded error key becomes an
     * Exception with that string as its message; text that is not valid JSON throws JSONException.
     */
    protected static JSONObject parseResponse(final String responseStr) throws JSONException {
        try {
            final JSONObject response = new JSONObject(responseStr);
            final String errorMessage = response.optString(StringDecoder.decode(""), null);
            if (errorMessage != null) {
                throw new Exception(errorMessage);
            }
            return response;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Collects device, screen, locale, sensor and tag data into one JSON object, logs it and posts
     * it; launchId is sent as given.
     */
    public final JSONObject sendDeviceInfo(final String launchId) throws PackageManager.NameNotFoundException, JSONException {
        final String requestUrl = String.format(Strings.decode(""), ClientConfig.apiKey);
        final JSONObject data = new JSONObject();
        final Size[] displays = DeviceInfo.getInstance().getScreenSizes(true);
        final Rotation rotation = DeviceInfo.getInstance().getRotation(false);
        // Index 0 is read as the dp size and index 1 as the pixel size, so getScreenSizes must
        // return at least two entries or this throws ArrayIndexOutOfBoundsException.
        final Size displayDp = displays[0];
        final Size displayPixels = displays[1];
        data.put(StringDecoder.decode(""), DeviceInfo.getModel());
        data.put(Strings.decode(""), DeviceInfo.getBrand());
        data.put(StringDecoder.decode(""), DeviceInfo.getManufacturer());
        data.put(Strings.decode(""), DeviceInfo.getDensityDpi());
        data.put(StringDecoder.decode(""), DeviceInfo.getDevice());
        data.put(Strings.decode(""), DeviceInfo.getSdkInt());
        data.put(StringDecoder.decode(""), DeviceInfo.getForm().ordinal());
        data.put(Strings.decode(""), displayPixels.width);
        data.put(StringDecoder.decode(""), displayPixels.height);
        data.put(Strings.decode(""), StringUtils.formatDate(new Date()));
        data.put(StringDecoder.decode(""), launchId);
        // Location, sensor readings and tags are optional: each key is written only when its
        // source returns non-null.
        final Object location = SensorData.getLocation();
        if (location != null) {
            data.put(Strings.decode(""), location);
        }
        data.put(StringDecoder.decode(""), DeviceInfo.getMaxMemory());
        data.put(Strings.decode(""), DeviceInfo.getProcessorCount());
        data.put(StringDecoder.decode(""), displayDp.height);
        data.put(Strings.decode(""), displayDp.width);
        data.put(StringDecoder.decode(""), DeviceInfo.getTimeZone());
        data.put(Strings.decode(""), DeviceInfo.getLanguage());
        data.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
        data.put(Strings.decode(""), DeviceInfo.getProduct());
        data.put(StringDecoder.decode(""), rotation.ordinal());
        final JSONArray accelerometer = SensorData.getReadings();
        if (accelerometer != null) {
            data.put(Strings.decode(""), accelerometer);
        }
        final List<String> tags = SessionTags.get();
        if (tags != null) {
            data.put(StringDecoder.decode(""), new JSONArray(tags));
        }
        data.put(Strings.decode(""), DeviceInfo.getCountry());
        Logger.logFormatted(1, StringDecoder.decode(""), data.toString());
        return this.postJson(requestUrl, data);
    }

    /**
     * Wraps the JSON text in a StringEntity whose charset comes from a decoded constant and sets
     * one content header before sending.
     */
    protected JSONObject postJson(final String urlPath, final JSONObject data) {
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(Strings.decode(""), StringDecoder.decode(""));
        try {
            return this.sendRequest(urlPath, headers, new StringEntity(data.toString(), Strings.decode("")));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Each call makes a new boundary from a random UUID with a decoded substring removed, so
     * concurrent uploads never share one. The length header is set from postBody.length, so it
     * always matches the bytes sent.
     */
    protected JSONObject postMultipart(final String urlPath, final byte[] fileData, final int fileLength, final String filePath, final Map<String, String> headerData) {
        final String boundary = String.format(StringDecoder.decode(""), UUID.randomUUID().toString().replace(Strings.decode(""), ""));
        final byte[] postBody = buildMultipartBody(fileData, fileLength, filePath, headerData, boundary);
        final HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecoder.decode(""), String.format(Strings.decode(""), boundary));
        headers.put(StringDecoder.decode(""), Integer.toString(postBody.length));
        return this.sendRequest(urlPath, headers, new ByteArrayEntity(postBody));
    }

    /**
     * launchId, indexFrom and indexTo become three form fields, the longs as decimal strings;
     * fileName is only the file path in the part header.
     */
    public final JSONObject uploadData(final byte[] fileData, final int arrayLength, final String launchId, final String fileName, final long indexFrom, final long indexTo) {
        final String requestUrl = String.format(Strings.decode(""), ClientConfig.apiKey);
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put(StringDecoder.decode(""), launchId);
        headers.put(Strings.decode(""), Long.toString(indexFrom));
        headers.put(StringDecoder.decode(""), Long.toString(indexTo));
        return this.postMultipart(requestUrl, fileData, arrayLength, fileName, headers);
    }

    /**
     * Holds lock for the whole cancel, so releaseClient cannot clear currentRequest while the
     * abort thread reads it. If the join is interrupted, a warning is logged and the method
     * returns while the abort thread may still run.
     */
    public void abort() {
        synchronized (ApiClient.lock) {
            if (this.currentRequest != null && !this.currentRequest.isAborted()) {
                final Thread abortThread = new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        ApiClient.this.currentRequest.abort();
                    }
                }, Strings.decode(""));
                try {
                    abortThread.start();
                    abortThread.join();
                }
                catch (InterruptedException e) {
                    ErrorReporter.logWarning(e, StringDecoder.decode(""));
                }
            }
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The return type lets callers write throw sneakyThrow(t), which keeps the compiler's flow
        // checks satisfied even though this method never returns.
        throw (T) thrown;
    }

    static {
        ApiClient.headerValue = "";
        ApiClient.lock = new Object();
    }
}
