/*
 * STAND-IN for the LeanCloud Android SDK (com.avos.avoscloud), which no package registry serves:
 * only the members the app calls, written from its callers. See stubs/README.md.
 */
package com.avos.avoscloud;

import org.json.JSONObject;

/** One stored row: its fields as the seed file (stubs/data/leancloud.json) gives them. */
public class AVObject {
    private final String className;
    private final JSONObject fields;

    AVObject(String className, JSONObject fields) {
        this.className = className;
        this.fields = fields;
    }

    public String getClassName() {
        return className;
    }

    public String getString(String key) {
        return fields.isNull(key) ? null : fields.optString(key);
    }

    boolean has(String key) {
        return fields.has(key) && !fields.isNull(key);
    }
}
