/*
 * Builds an equipment record from a JSONObject by reading id, sn and current_car with getString.
 * Each key is read in its own try block, so a missing key prints a stack trace and leaves only
 * that field null while the others are still filled. A null jsonObject throws
 * NullPointerException, which is not caught.
 */
package com.ralritor.dd.ralritor.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Equipment {
    public String id;
    public String sn;
    public String current_car;

    public Equipment(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.sn = jsonObject.getString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.current_car = jsonObject.getString("current_car");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
