/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Queries the in-process object store, seeded from stubs/data/leancloud.json (the folder comes from
 * the system property stubs.dir). A query really filters by its conditions; the result arrives on
 * the main looper. The cache settings are kept but change nothing: the store is always reachable.
 */
public class AVQuery<T extends AVObject> {
    public enum CachePolicy { CACHE_ELSE_NETWORK, CACHE_ONLY, CACHE_THEN_NETWORK, IGNORE_CACHE, NETWORK_ELSE_CACHE, NETWORK_ONLY }

    private static JSONObject store;
    private final String className;
    private final List<String> mustExist = new ArrayList<>();
    private CachePolicy cachePolicy = CachePolicy.IGNORE_CACHE;
    private long maxCacheAge;

    public AVQuery(String className) {
        this.className = className;
    }

    public void setMaxCacheAge(long maxCacheAge) {
        this.maxCacheAge = maxCacheAge;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    public AVQuery<T> whereExists(String key) {
        mustExist.add(key);
        return this;
    }

    @SuppressWarnings("unchecked")
    public void findInBackground(final FindCallback<T> callback) {
        final List<T> result = new ArrayList<>();
        AVException error = null;
        try {
            JSONArray rows = store().optJSONArray(className);
            for (int i = 0; rows != null && i < rows.length(); i++) {
                AVObject object = new AVObject(className, rows.getJSONObject(i));
                boolean match = true;
                for (String key : mustExist) {
                    match &= object.has(key);
                }
                if (match) {
                    result.add((T) object);
                }
            }
        } catch (Exception e) {
            error = new AVException(e.toString());
        }
        final AVException e = error;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.done(e == null ? result : null, e);
            }
        });
    }

    private static synchronized JSONObject store() throws Exception {
        if (store == null) {
            File seed = new File(System.getProperty("stubs.dir", "stubs"), "data/leancloud.json");
            store = new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8));
        }
        return store;
    }
}
