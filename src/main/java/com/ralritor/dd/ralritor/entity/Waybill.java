/*
 * Builds a waybill record from one JSON object by reading each known key into a public field, and
 * offers two short text forms of it. The constructor is the only code here that fills the fields,
 * but since they are public, other code can also set them directly. Most values are kept as the
 * strings getString returns, while the four coordinates are parsed to float. The class is
 * Serializable, so a built instance can be written out whole by Java serialization.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Waybill implements Serializable {
    public String id;               //运单id
    public String code;
    public String sn;
    public String affirm_at;
    public String finish_at;
    public String finisher_id;
    public String goods_weight;
    public String goods_volume;
    public String creator_id;
    public String status;
    public String sender_name;
    public String receiver_name;
    public String province_from;    //始发地信息
    public String city_from;
    public String district_from;
    public String address_from;
    public String province_to;      //终点地
    public String city_to;
    public String district_to;
    public String address_to;
    /**
     * These coordinates stay at 0.0f when their key is missing or its value is not a number, so a
     * zero here can also mean the value was never read.
     */
    public float longitude_from;     //起点经度
    public float latitude_from;      //起点纬度
    public float longitude_to;       //终点经度
    public float latitude_to;        //终点纬度
    public String send_car_at;
    public String receiver_phone;
    public String sender_phone;
    public String latest_finish_time;
    public String latest_pick_goods_time;
    public String goods_type;

    /**
     * Reads each key in its own try block, so a missing key or unparsable value leaves only that
     * one field at its default, null for strings and 0.0f for floats, prints the stack trace, and
     * lets the remaining fields still load. None of these exceptions leaves the constructor, so
     * the caller cannot tell from the object alone which keys were absent.
     */
    public Waybill(JSONObject object) {
        try {
            this.id = object.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.code = object.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.sn = object.getString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.affirm_at = object.getString("affirm_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.finish_at = object.getString("finish_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.finisher_id = object.getString("finisher_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.goods_weight = object.getString("goods_weight");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.goods_volume = object.getString("goods_volume");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.creator_id = object.getString("creator_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.status = object.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.sender_name = object.getString("sender_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.receiver_name = object.getString("receiver_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.province_from = object.getString("province_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.city_from = object.getString("city_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.district_from = object.getString("district_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.address_from = object.getString("address_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.province_to = object.getString("province_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.city_to = object.getString("city_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.district_to = object.getString("district_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.address_to = object.getString("address_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The start point comes from the gcj_longitude_from and gcj_latitude_from keys, while
            // the end point below uses the plain longitude_to and latitude_to keys. A value such
            // as "116.40" becomes 116.4f; text that is not a number raises NumberFormatException,
            // which is caught the same way as a missing key.
            this.longitude_from = Float.parseFloat(object.getString("gcj_longitude_from"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.latitude_from = Float.parseFloat(object.getString("gcj_latitude_from"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.longitude_to = Float.parseFloat(object.getString("longitude_to"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.latitude_to = Float.parseFloat(object.getString("latitude_to"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            this.address_to = object.getString("address_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The field send_car_at is filled from the key driver_send_car_at, so here the field
            // name and the JSON key differ.
            this.send_car_at = object.getString("driver_send_car_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.receiver_phone = object.getString("receiver_phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.sender_phone = object.getString("sender_phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.latest_finish_time = object.getString("latest_finish_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.latest_pick_goods_time = object.getString("latest_pick_goods_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            this.goods_type = object.getString("goods_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the two cities in brackets, e.g. city_from "Beijing" and city_to "Shanghai" give
     * "[Beijing-Shanghai]"; a city left null by the constructor appears as the text null, as Java
     * string concatenation writes it.
     */
    public String name() {
        return "[" + city_from + "-" + city_to + "]";
    }


    /**
     * Shows only sn and latitude_from, so two waybills that share these two values print the same
     * even when their other fields differ.
     */
    @Override
    public String toString() {
        return "sn=" + sn +
                ", latitude_from =" + latitude_from;
    }
}
