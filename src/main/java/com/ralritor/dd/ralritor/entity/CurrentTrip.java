/*
 * Builds one stop of a truck's trip plan from a server JSON object and fills public fields that
 * other code reads directly. Each key is read in its own try block, so a missing or mistyped key
 * only logs a stack trace and leaves that field at its initializer or Java default, while the
 * remaining keys are still parsed. Planned times are scaled and the geofence distance gets a
 * default. A display coordinate pair is chosen between the sent GCJ values and a conversion of the
 * raw WGS values. The nested order array is turned into Order objects last.
 */
package com.ralritor.dd.ralritor.entity;

import com.ralritor.dd.ralritor.utils.CoordinateConvertUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializing a trip also serializes every Order in orders, so Order must be serializable as well.
 */
public class CurrentTrip implements Serializable {

    public String province;
    public String district;

    public String city;
    public String transport_type;
    /**
     * 用来判断是否是装/卸忘记打卡
     */
    public Boolean drawIn_forgot_clock = false;
    public Boolean drawOut_forgot_clock = false;
    public String departure_time = "";
    public String arrival_time = "";
    public String address;
    public long plan_arrive_at = 0;//预计到达时间
    public long plan_departure_at = 0;//预计离开时间
    public String drawOut_time;//卸货打卡时间
    public String drawIn_time; //装货打卡时间
    public String autoApp_drawOut_time;
    public String autoApp_drawIn_time;
    public String contact_name;
    public String contact_phone;
    /**
     * Defaults to 1000 when the key is absent or not a number, and is kept as sent, unlike
     * range_end.
     */
    public double radius;
    /**
     * Holds the value after the constructor's scaling, never the raw server number.
     */
    public double range_end;
    /**
     * sequence顺序:用来确定路计划排列顺序
     */
    public int sequence;

    public double wgs_lat;//原数据纬度
    public double wgs_lon;//原数据经度
    public boolean haveCome;//用于标记是否已经到了


    public ArrayList<Order> orders = new ArrayList<>();

    public double latitude;//纬度
    public double longitude;//经度
    /**
     * Display coordinate pair, with latitude at index 0 and longitude at index 1; it is replaced
     * by the converter's array when the GCJ values are incomplete.
     */
    public double[] doubles = new double[2];


    public CurrentTrip(JSONObject object) {
        //开始解析卡车自己
        try {
            address = object.getString("address");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            departure_time = object.getString("departure_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            autoApp_drawIn_time = object.getString("autoApp_drawIn_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            autoApp_drawOut_time = object.getString("autoApp_drawOut_time");
            // The "null" test comes first because "null".equals(null) is false and cannot throw;
            // both the literal text and a real null become empty.
            if ("null".equals(autoApp_drawOut_time) || autoApp_drawOut_time == null) {
                autoApp_drawOut_time = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {

            transport_type = object.getString("transport_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            drawIn_forgot_clock = object.getBoolean("drawIn_forgot_clock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            drawOut_forgot_clock = object.getBoolean("drawOut_forgot_clock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            arrival_time = object.getString("arrival_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            plan_arrive_at = object.getLong("plan_arrive_at");
            // Scaled by 1000 only after a successful read, so a missing key leaves 0; for example
            // 1700000000 becomes 1700000000000.
            plan_arrive_at *= 1000;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            plan_departure_at = object.getLong("plan_departure_at");
            plan_departure_at = plan_departure_at * 1000;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        radius = object.optDouble("radius", 1000);
        range_end = object.optDouble("range_end", 2);
        // A missing key yields the fallback 2, which scales to 2000, so a missing value and an
        // explicit 0 both end as 2000; a sent 5 becomes 5000.
        if (range_end == 0) {
            range_end = 2000;
        }else {
            range_end *= 1000;
        }
        try {
            sequence = object.getInt("sequence");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        drawOut_time= object.optString("drawOut_time");
        drawIn_time= object.optString("drawIn_time");
        try {
            contact_name = object.getString("contact_name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            contact_phone = object.getString("contact_phone");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        city = object.optString("city");
        try {
            haveCome = object.getBoolean("haveCome");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // optString returns an empty string for a missing key, which makes parseDouble throw;
            // catching Exception also covers NumberFormatException, and the field stays 0.
            wgs_lat = Double.parseDouble(object.optString("latitude"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            wgs_lon = Double.parseDouble(object.optString("longitude"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            longitude = object.optDouble("gcj_longitude", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            latitude = object.optDouble("gcj_latitude", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both GCJ values must be nonzero; a point with only one of them falls back to converting
        // wgs_lat and wgs_lon, which are themselves 0 when unparsed.
        if (longitude != 0 && latitude != 0) {
            doubles[0] = latitude;
            doubles[1] = longitude;
        } else {
            //没有完整的GCJ坐标时 由WGS坐标转换
            doubles = CoordinateConvertUtil.wgs2GCJ(wgs_lat, wgs_lon);
        }
        province = object.optString("province");
        district = object.optString("district");
        //开始解析订单
        try {
            // A missing order array leaves orders empty; a failure on element i stops the loop and
            // keeps the orders already added.
            JSONArray jsonArray = object.getJSONArray("order");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject orderJson = jsonArray.getJSONObject(i);
                Order order = new Order(orderJson);
                orders.add(order);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
