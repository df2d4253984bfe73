package com.ralritor.dd.ralritor.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 派车单 (a dispatch order) as a list row. Parsed from data[] of GET /v3/aapi/sendOrders and
 * /v3/aapi/sendOrders/actions/findByWaitReceive (the same rows TripsData reads by hand).
 */
public class TripData {
    private String id;
    private String code;                //派车单号
    private String status;
    private String start_at;            //发车时间
    private String transport_type;      //full 整车, 其他 零担
    private CarRequirements car_requirements;
    private String goods_weight;
    private String goods_volume;
    private String goods_quantity;
    private String location_from;       //{city, district, address}
    private String location_to;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    public CarRequirements getCar_requirements() {
        return car_requirements;
    }

    public void setCar_requirements(CarRequirements car_requirements) {
        this.car_requirements = car_requirements;
    }

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }

    public String getGoods_volume() {
        return goods_volume;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }

    public String getGoods_quantity() {
        return goods_quantity;
    }

    public void setGoods_quantity(String goods_quantity) {
        this.goods_quantity = goods_quantity;
    }

    public void setLocation_from(String location_from) {
        this.location_from = location_from;
    }

    public void setLocation_to(String location_to) {
        this.location_to = location_to;
    }

    /**
     * 提货地点 as one line: city, district and address joined, e.g. "上海市浦东新区张江路1号".
     */
    public String location_from() {
        return place(location_from);
    }

    /**
     * 卸货地点, joined like location_from().
     */
    public String location_to() {
        return place(location_to);
    }

    /**
     * fastjson keeps a location object as its JSON text; text that is not JSON is shown as is.
     */
    private static String place(String location) {
        if (location == null) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(location);
            return json.optString("city") + json.optString("district") + json.optString("address");
        } catch (JSONException e) {
            return location;
        }
    }

    /**
     * 车辆要求 of a full-load order.
     */
    public static class CarRequirements {
        private String car_model;       //车型 category
        private String truck_load;      //载重
        private String car_length;      //车长

        public String getCar_model() {
            return car_model;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public String getTruck_load() {
            return truck_load;
        }

        public void setTruck_load(String truck_load) {
            this.truck_load = truck_load;
        }

        public String getCar_length() {
            return car_length;
        }

        public void setCar_length(String car_length) {
            this.car_length = car_length;
        }
    }
}
