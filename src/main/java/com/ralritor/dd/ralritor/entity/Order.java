/*
 * Builds an order record from a JSONObject, reading type, id and status as strings and drawOut,
 * drawIn and isNew as booleans. Each key is read in its own try block, so a missing or
 * unconvertible key prints a stack trace and leaves that field at its default while the rest are
 * still read. Strings default to null and booleans to false.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Order implements Serializable {
    public String id;
    public String status;
    public String type;
    public boolean drawOut;
    public boolean drawIn;
    public boolean isNew;

    public Order(JSONObject jsonObject) {
        try {
            this.type = jsonObject.getString("type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.id = jsonObject.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.status = jsonObject.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // org.json's getBoolean accepts true or false, or those words as strings in any case.
            // For example, "TRUE" gives true, while the number 1 throws and leaves drawOut false.
            this.drawOut = jsonObject.getBoolean("drawOut");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.drawIn = jsonObject.getBoolean("drawIn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.isNew = jsonObject.getBoolean("isNew");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
