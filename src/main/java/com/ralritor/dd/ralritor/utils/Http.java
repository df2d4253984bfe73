/*
 * Sends JSON API requests with shared headers and hands each reply to a Callback, either as a
 * JSONObject or as a WebException. post, get and put go through AsyncHttpClient and show a loading
 * HUD that is closed when the reply arrives; post_wx and get_wx do the same without a HUD. delete
 * runs on its own thread with DefaultHttpClient, and the multipart post runs HttpPostEmulator on a
 * thread and then returns to the main looper. Callers call setCallback before each request,
 * because post, get, put and delete read the callback field when they start. Headers added by
 * putHeader are static and go on every request of every instance until clearToken.
 */
package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps AsyncHttpClient for JSON API calls. All instances share the static header list. Each
 * request's result goes to the callback set on the instance when the request started.
 */
public class Http {
    private static final String TAG = "http";
    private static Http instance;
    /**
     * Registers port 80 for http and port 443 for https.
     */
    AsyncHttpClient client = new AsyncHttpClient(false, 80, 443);
    /**
     * Read by every request method; set it with setCallback before starting the request.
     */
    Callback callback;
    /**
     * Public and static, so there is one list for all instances; entries are only appended, so
     * putting the same key twice leaves two entries.
     */
    public static List<Header> headers = new ArrayList<Header>();
    /**
     * HUD of the most recent request that shows one; a new request closes it before opening its
     * own.
     */
    private HPProgressUtils progress;

    /**
     * Lazily creates one shared instance; getNewInstance gives a separate one with its own
     * callback and HUD but the same static headers.
     */
    public static Http getInstance() {
        if (instance == null) {
            instance = new Http();
        }
        return instance;
    }

    public static Http getNewInstance() {
        return new Http();
    }

    /**
     * Sends fields as a JSON body serialized by fastjson, with the vnd.api+json content type, and
     * closes the HUD on success and on both failure paths.
     */
    public void post(final Context context, final String url, Map<String, Object> fields) {
        // the reply goes to the callback set for this request, not to one set later for another
        final Callback callback = this.callback;
        if (progress != null) {
            progress.dismiss();
            progress.clearHud();
        }
        progress = new HPProgressUtils(context);
        progress.showLoading();
        // Copies the current static header list into an array, so headers added after this point
        // do not affect this request.
        Header[] requestHeaders = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            requestHeaders[i] = headers.get(i);
        }
        StringEntity se = new StringEntity(JSON.toJSONString(fields), "UTF-8");
        se.setContentType(new BasicHeader("Content-Type", "application/vnd.api+json"));
        client.post(context, url, requestHeaders, se, "application/vnd.api+json", new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.i(TAG, url + "  onSuccess" + response.toString());
                // The HUD is closed before the callback runs, so a HUD opened from inside the
                // callback is not closed here.
                progress.dismiss();
                progress.clearHud();
                // callback is the one set when the request started; it must be non-null.
                callback.onResponse(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Failure with a JSON error body: the status, the body and the context are wrapped
                // into a WebException.
                Log.i(TAG, "onFailure #1 " + errorResponse + " " + throwable);
                progress.dismiss();
                progress.clearHud();
                callback.setWebException(new WebException(context, errorResponse, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // Failure whose body is not JSON: only the raw response string reaches the
                // WebException, and the status code is not passed on.
                Log.i(TAG, "onFailure #2 " + responseString + " " + throwable);
                progress.dismiss();
                progress.clearHud();
                callback.setWebException(new WebException(responseString));
            }
        });
    }

    /**
     * Form-encoded variant: fields go into RequestParams instead of a JSON body, no HUD is shown,
     * and the callback field is read when the reply arrives rather than captured at the start. A
     * null map sends no parameters.
     */
    public void post_wx(final Context context, final String url, Map<String, Object> fields) {
        RequestParams params = new RequestParams();
        if (fields != null) {
            for (String key : fields.keySet()) {
                params.put(key, fields.get(key));
            }
        }
        Header[] requestHeaders = new Header[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            requestHeaders[i] = headers.get(i);
        }
        client.post(context, url, requestHeaders, params, "application/vnd.api+json", new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                Log.i(TAG, url + "  onSuccess" + response.toString());
                callback.onResponse(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG, "onFailure #1 " + errorResponse + " " + throwable);
                callback.setWebException(new WebException(context, errorResponse, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.i(TAG, "onFailure #2 " + responseString + " " + throwable);
                callback.setWebException(new WebException(responseString));
            }
        });
    }

    /**
     * GET with query parameters, where only String and JSONObject values are added, so an Integer
     * or any other type is dropped silently; like post_wx it shows no HUD and reads the callback
     * field when the reply arrives.
     */
    public void get_wx(final Context context, final String url, Map<String, Object> fields) {
        Header[] requestHeaders = new Header[headers.size()];
        RequestParams params = new RequestParams();
        // Exceptions while filling params or headers are printed, and the request still goes out
        // with whatever had been filled.
        try {
            if (fields != null) {

                for (String key : fields.keySet()) {
                    if (fields.get(key) instanceof String) {
                        params.put(key, (String) fields.get(key));
                    } else if (fields.get(key) instanceof JSONObject) {
                        params.put(key, (JSONObject) fields.get(key));
                    }
                }
            }
            for (int i = 0; i < headers.size(); i++) {
                requestHeaders[i] = headers.get(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        client.get(context, url, requestHeaders, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i(TAG, url + "  onSuccess" + response.toString());
                super.onSuccess(statusCode, headers, response);
                callback.onResponse(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG, url + "  onFailure #1 " + errorResponse + " @ " + throwable);
                callback.setWebException(new WebException(context, errorResponse, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.i(TAG, url + "  onFailure #2 " + responseString + " @ " + throwable);
                callback.setWebException(new WebException(responseString));
            }
        });
    }

    /**
     * Appends a header to the list shared by all instances and later requests, keeping duplicates;
     * the header reports no elements, and only its name and value are used here.
     */
    public static void putHeader(final String key, final String value) {
        headers.add(new Header() {

            @Override
            public String getName() {
                return key;
            }

            @Override
            public String getValue() {
                return value;
            }

            @Override
            public HeaderElement[] getElements() throws ParseException {
                return new HeaderElement[0];
            }
        });
    }

    /**
     * Empties the static list, so every instance, the shared singleton included, sends no shared
     * headers afterwards.
     */
    public void clearToken() {
        headers.clear();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Like get_wx but with a HUD and with Integer values added as int parameters; for example
     * {"page": 2, "q": "x"} adds page=2 and q=x, while a Long or Boolean value is left out.
     */
    public void get(final Context context, final String url, Map<String, Object> fields) {
        // the reply goes to the callback set for this request, not to one set later for another
        final Callback callback = this.callback;
        if (progress != null) {
            progress.dismiss();
            progress.clearHud();
        }
        progress = new HPProgressUtils(context);
        progress.showLoading();
        Header[] requestHeaders = new Header[headers.size()];
        RequestParams params = new RequestParams();
        try {
            if (fields != null) {

                for (String key : fields.keySet()) {
                    if (fields.get(key) instanceof String) {
                        params.put(key, (String) fields.get(key));
                    } else if (fields.get(key) instanceof JSONObject) {
                        params.put(key, (JSONObject) fields.get(key));
                    } else if (fields.get(key) instanceof Integer) {
                        params.put(key, ((Integer) fields.get(key)).intValue());
                    }
                }
            }

            for (int i = 0; i < headers.size(); i++) {
                requestHeaders[i] = headers.get(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        client.get(context, url, requestHeaders, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.i(TAG, url + "  onSuccess" + response.toString());
                super.onSuccess(statusCode, headers, response);
                progress.dismiss();
                progress.clearHud();
                callback.onResponse(response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                  JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                Log.i(TAG, url + "  onFailure #1 " + errorResponse + " @ " + throwable);
                progress.dismiss();
                progress.clearHud();
                callback.setWebException(new WebException(context, errorResponse, statusCode));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString,
                                  Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                Log.i(TAG, url + "  onFailure #2 " + responseString + " @ " + throwable);
                progress.dismiss();
                progress.clearHud();
                callback.setWebException(new WebException(responseString));
            }
        });
    }

    /**
     * Same body handling as post but sent with PUT; unlike post, the success path writes no log
     * line.
     */
    public void put(final Context context, final String url, Map<String, Object> fields) {
        // the reply goes to the callback set for this request, not to one set later for another
        final Callback callback = this.callback;
        if (progress != null) {
            progress.dismiss();
            progress.clearHud();
        }
        progress = new HPProgressUtils(context);
        progress.showLoading();
        StringEntity se = new StringEntity(JSON.toJSONString(fields), "UTF-8");
        se.setContentType(new BasicHeader("Content-Type", "application/vnd.api+json"));

        Header[] requestHeaders = new Header[headers.size()];

        for (int i = 0; i < headers.size(); i++) {
            requestHeaders[i] = headers.get(i);
        }

        client.put(context, url, requestHeaders, se, "application/vnd.api+json",
                new JsonHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        super.onSuccess(statusCode, headers, response);
                        progress.dismiss();
                        progress.clearHud();
                        callback.onResponse(response);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable,
                                          JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        Log.i(TAG, "onFailure #1 " + errorResponse + " " + throwable);
                        progress.dismiss();
                        progress.clearHud();
                        callback.setWebException(new WebException(context, errorResponse, statusCode));
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString,
                                          Throwable throwable) {
                        super.onFailure(statusCode, headers, responseString, throwable);
                        Log.i(TAG, "onFailure #2 " + responseString + " " + throwable);
                        progress.dismiss();
                        progress.clearHud();
                        callback.setWebException(new WebException(responseString));
                    }
                });
    }

    /**
     * Result sink for all requests. Delete calls it on a background thread; multipart upload
     * posts it to the main thread, and the other methods go through the AsyncHttpClient handler.
     */
    public static interface Callback {

        /**
         * Receives the parsed JSON object of a successful reply, or the synthetic success object
         * for a delete that returned 204.
         */
        public void onResponse(JSONObject response);

        /**
         * Receives every failure; the status code inside is 0 for a delete or upload that failed
         * before any HTTP status came back.
         */
        public void setWebException(WebException e);

    }

    /**
     * Runnable that performs one DELETE; delete() sets its url and callback fields before the
     * thread starts.
     */
    class DeleteThread implements Runnable {

        private String url;
        // the callback set for this delete, not one set later for another
        private Callback callback;

        @Override
        public void run() {
            HttpDeleteWithBody httpDelete = new HttpDeleteWithBody(url);
            Log.i(TAG, "delete : " + url);
            // Set before the shared headers; setHeader replaces by name, so a shared Content-Type
            // header would override this value.
            httpDelete.setHeader("Content-Type", "application/vnd.api+json;");
            for (Header header : headers) {
                httpDelete.setHeader(header.getName(), header.getValue());
            }
            HttpParams params = httpDelete.getParams();
            // Allows 20000 ms to connect and 20000 ms of socket read time.
            params.setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 20000);
            params.setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);
            // A new DefaultHttpClient is made for each delete, separate from the AsyncHttpClient
            // used by the other requests.
            HttpClient httpClient = new DefaultHttpClient();
            HttpResponse response;
            try {
                response = httpClient.execute(httpDelete);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.i(TAG, "statusCode = " + statusCode);
                // A 200 body is parsed as JSON, and a 204 gets a synthetic {"type":"success"}
                // object. Any other status, an IOException or a JSONException goes to
                // setWebException.
                if (statusCode == 200) {
                    HttpEntity httpEntity = response.getEntity();
                    String result = EntityUtils.toString(httpEntity);// 取出应答字符串
                    if (httpEntity != null) {
                        // Called on this background thread, so a callback that touches views must
                        // switch to the main thread itself.
                        callback.onResponse(new JSONObject(result));
                    }
                } else if (statusCode == 204) {
                    callback.onResponse(new JSONObject("{\"type\":\"success\"}"));
                } else {
                    callback.setWebException(new WebException(null, null, statusCode));
                }

            } catch (IOException e) {
                e.printStackTrace();
                // Status 0 marks a connection or read failure rather than an HTTP status.
                callback.setWebException(new WebException(null, null, 0));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.setWebException(new WebException(e.getMessage()));
            }
        }
    }

    /**
     * The Runnable of the last delete call on this instance. delete() makes a new one for each
     * call and stores the url and callback on it before starting its thread.
     */
    DeleteThread deleteThread = new DeleteThread();

    /**
     * Starts a new thread for each call and shows no HUD; the callback in effect at this call is
     * the one that gets the result.
     */
    public void delete(final Context context, final String url) {
        deleteThread = new DeleteThread();
        deleteThread.url = url;
        deleteThread.callback = callback;
        new Thread(deleteThread).start();
    }

    /**
     * Builds the multipart request on a background thread from form fields and file paths, then
     * hands the result to the main thread.
     */
    class UploadThread implements Runnable {
        public ArrayList<FormFieldKeyValuePair> formFields;

        public String url;

        public Map<String, String> fileItems;

        public UploadThread(String url, ArrayList<FormFieldKeyValuePair> formFields,
                            Map<String, String> fileItems) {
            this.formFields = formFields;
            this.url = url;
            this.fileItems = fileItems;
        }

        @Override
        public void run() {
            ArrayList<UploadFileItem> uploadFileItems = new ArrayList<UploadFileItem>();
            // fileItems must be non-null; each entry maps a form field name to a local file path.
            for (String key : fileItems.keySet()) {
                String filePath = fileItems.get(key);
                UploadFileItem fileItem = new UploadFileItem(key, filePath);
                uploadFileItems.add(fileItem);
            }
            HttpPostEmulator emulator = new HttpPostEmulator();
            try {
                String result = emulator.sendHttpPostRequest(url, formFields, uploadFileItems);
                Log.i("response", result);
                final JSONObject response = new JSONObject(result);
                // The HUD is closed and the callback is called on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        progress.clearHud();
                        // progress and callback are read from the instance fields at this point,
                        // after the upload has finished.
                        callback.onResponse(response);
                    }
                });
            } catch (final Exception e) {
                e.printStackTrace();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        progress.dismiss();
                        progress.clearHud();
                        JSONObject error = null;
                        try {
                            // String.valueOf turns a null message into "null", which is not a JSON
                            // object, so that case lands in the catch.
                            error = new JSONObject(String.valueOf(e.getMessage()));
                        } catch (JSONException notJson) {
                            // no error body: a connection failure
                        }
                        // A message that parses as a JSON object is treated as a 400 error body,
                        // otherwise the status is 0 with no body; for example a message of
                        // {"errors":[]} gives a 400 WebException carrying that object.
                        callback.setWebException(new WebException(null, error, error == null ? 0 : 400));
                    }
                });
            }
        }
    }

    UploadThread uploadThread;

    /**
     * Multipart upload: formField must be non-null and each of its values is wrapped in a
     * FormFieldKeyValuePair; the HUD opens here and is closed on the main thread when the worker
     * finishes.
     */
    public void post(String url, Map<String, Object> formField,
                     Map<String, String> fileItems, Context context) {
        if (progress != null) {
            progress.dismiss();
            progress.clearHud();
        }
        progress = new HPProgressUtils(context);
        progress.showLoading();
        ArrayList<FormFieldKeyValuePair> formFields = new ArrayList<FormFieldKeyValuePair>();
        for (Map.Entry<String, Object> entry : formField.entrySet()) {
            formFields.add(new FormFieldKeyValuePair(entry.getKey(), entry.getValue()));
        }
        this.uploadThread = new UploadThread(url, formFields, fileItems);
        new Thread(uploadThread).start();
    }

}
