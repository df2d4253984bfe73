/*
 * Builds a box record from a JSON object, reading id, code, status and the plate nested under
 * "car". Each key is read in its own try block, so a missing or mistyped key leaves only that
 * field null, and the others still fill.
 */
package com.ralritor.dd.ralritor.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class Boxes {
    public String id;
    public String code;
    public String plate;
    public String status;

    public Boxes(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getString( "id" );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.code = jsonObject.getString( "code" );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.status = jsonObject.getString( "status" );
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If "car" is absent or not an object, the lookup throws before the plate is read, so
            // plate stays null.
            JSONObject carObj = jsonObject.getJSONObject( "car" );
            this.plate = carObj.getString( "plate" );
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
