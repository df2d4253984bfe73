/*
 * Holds a driver's waybill as received, keeping most values as text. The two location getters turn
 * a stored JSON location into one display string made of its city, district and address, and fall
 * back to the separate city, district and address fields when no JSON is stored; the stored field
 * itself is never changed. The total freight reads as "0" when it is missing.
 */
package com.ralritor.dd.ralritor.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 司机运单
 */

public class CarrierWaybill {

    private String status;//运单状态 已发布 pending 已接单 receive 已完成 completed
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String car_model;
    private String car_lenght;

    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    public String getCar_lenght() {
        return car_lenght;
    }

    public void setCar_lenght(String car_lenght) {
        this.car_lenght = car_lenght;
    }

    public String getTruck_load() {
        return truck_load;
    }

    public void setTruck_load(String truck_load) {
        this.truck_load = truck_load;
    }

    private String transport_type;
    private String truck_load;
    private String id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    public String getLocation_to() {
        // the stored JSON stays; the text is made in a local of the same name
        String location_to = this.location_to;
        // location_to 是含 city、district、address 的JSON字符串
        if (location_to != null && !"null".equals(location_to)) {
            // The backslash-stripped text is assigned before parsing, so if parsing fails or a key
            // is absent, that stripped text is returned instead of a joined address. For example,
            // {\"city\":\"A\",\"district\":\"B\",\"address\":\"C\"} loses its backslashes and
            // yields "ABC".
            try {
                location_to = location_to.replace("\\","");
                JSONObject jsonObject = new JSONObject(location_to);
                location_to = jsonObject.getString("city") + jsonObject.getString("district") + jsonObject.getString("address");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // Reached for null or the literal text "null"; string joining turns any null part into
            // the text "null", so three null fields give "nullnullnull".
            location_to = city_to + district_to + address_to;
        }
        return location_to;
    }

    public void setLocation_to(String location_to) {
        this.location_to = location_to;
    }

    public String getCar_requirements() {
        return car_requirements;
    }

    public void setCar_requirements(String car_requirements) {
        this.car_requirements = car_requirements;
    }

    private String location_to;
    private String car_requirements;

    public String getGoods_volume() {
        return goods_volume;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }

    private String goods_volume;


    private String code;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String start_at;

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    //提货地点
    private String location_from;

    public String getLocation_from() {
        // the stored JSON stays; the text is made in a local of the same name
        String location_from = this.location_from;
        // Only a real null takes this branch; unlike getLocation_to, the text "null" goes on to
        // parsing, which throws, and the method returns "null" unchanged.
        if (location_from == null) {
            location_from = city_from + district_from + address_from;
        } else {
            try {
                // As in getLocation_to, when parsing fails the stripped text is what gets
                // returned.
                location_from = location_from.replace("\\","");
                JSONObject jsonObject = new JSONObject(location_from);
                location_from = jsonObject.getString("city") + jsonObject.getString("district") + jsonObject.getString("address");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return location_from;
    }

    public void setLocation_from(String location_from) {
        this.location_from = location_from;
    }

    private String total_freight;

    public String getTotal_freight() {
        // Null and the text "null" both read as "0"; an empty string is returned as it is.
        if ("null".equals(total_freight) || total_freight == null) {
            return "0";
        }
        return total_freight;
    }

    public void setTotal_freight(String total_freight) {
        this.total_freight = total_freight;
    }

    /**
     * Kept as text here, whereas CarrieInfo stores the goods quantity as an int.
     */
    public String getGoods_quantity() {
        return goods_quantity;
    }

    public void setGoods_quantity(String goods_quantity) {
        this.goods_quantity = goods_quantity;
    }

    private String goods_quantity;


    private String city_from;


    public String getCity_from() {
        return city_from;
    }

    public void setCity_from(String city_from) {
        this.city_from = city_from;
    }

    private String district_from;

    public String getDistrict_from() {
        return district_from;
    }

    public void setDistrict_from(String district_from) {
        this.district_from = district_from;
    }

    private String address_from;

    public String getAddress_from() {
        return address_from;
    }

    public void setAddress_from(String address_from) {
        this.address_from = address_from;
    }

    private String city_to;

    public String getCity_to() {
        return city_to;
    }

    public void setCity_to(String city_to) {
        this.city_to = city_to;
    }

    private String district_to;

    public String getDistrict_to() {
        return district_to;
    }

    public void setDistrict_to(String district_to) {
        this.district_to = district_to;
    }




    private String address_to;

    public String getAddress_to() {
        return address_to;
    }

    public void setAddress_to(String address_to) {
        this.address_to = address_to;
    }

    private String goods_weight;

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

}
