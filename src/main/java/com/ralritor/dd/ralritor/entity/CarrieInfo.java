/*
 * Holds one waybill as received from JSON, mostly as raw strings, and shapes some values only when
 * they are read. Several getters derive their result instead of returning the field: the start
 * time goes through TimeUtils, an empty truck load or car length reads as "0", the car
 * requirements text is parsed into a fresh Requirements object on every call, and the station list
 * is rebuilt on each call, either from the location JSON strings or from the separate province,
 * city, district, address and coordinate fields. The nested types are serializable too, so a whole
 * waybill with its stations and organizations can be passed as one Serializable value.
 */
package com.ralritor.dd.ralritor.entity;

import com.alibaba.fastjson.JSON;
import com.ralritor.dd.ralritor.utils.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 运单实体类
 */

public class CarrieInfo implements Serializable {

    /**
     * Coordinates are kept as text; they are copied into the origin Station only when getStations
     * has no location JSON to parse.
     */
    private String longitude_from;
    private String latitude_from;

    /**
     * The destination coordinates and address fill the second Station on the fallback path of
     * getStations.
     */
    private String longitude_to;
    private String latitude_to;
    private String address_to;
    private String address_from;
    private String status;
    private String code;
    private String payment_method;//付款方式
    private String goods_volume;//货物体积
    private String min_length;
    private ArrayList<Station> stations;
    private OriginalOrganization OriginalOrganization;
    private DispatchOrganizationBean DispatchOrganization;

    /**
     * Never returns null: the first read creates an empty OriginalOrganization and stores it, so
     * later reads and any changes a caller makes share that one instance.
     */
    public com.ralritor.dd.ralritor.entity.CarrieInfo.OriginalOrganization getOriginalOrganization() {
        if (OriginalOrganization == null)
            OriginalOrganization = new OriginalOrganization();
        return OriginalOrganization;
    }

    public void setOriginalOrganization(com.ralritor.dd.ralritor.entity.CarrieInfo.OriginalOrganization originalOrganization) {
        OriginalOrganization = originalOrganization;
    }

    /**
     * The stored text stays as received. Only the value read here goes through
     * TimeUtils.orderStartTime.
     */
    public String getStart_at() {
        return TimeUtils.orderStartTime(start_at);

    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    private String start_at;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    private String total_price;
    public String getLocation_to() {
        return location_to;
    }

    public void setLocation_to(String location_to) {
        this.location_to = location_to;
    }

    /**
     * Expected to hold a JSON object with station keys; getStations strips its backslashes in
     * place before parsing it.
     */
    private String location_to;
    private String car_model;
    public String getCar_model() {
        return car_model;
    }

    public void setCar_model(String car_model) {
        this.car_model = car_model;
    }

    /**
     * Returned exactly as stored, unlike getStart_at, which converts its value through TimeUtils.
     */
    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    private String created_at;


    public String getGoods_volume() {
        return goods_volume;
    }

    public void setGoods_volume(String goods_volume) {
        this.goods_volume = goods_volume;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }


    /**
     * Unlike getOriginalOrganization, this returns null until a dispatch organization has been
     * set.
     */
    public DispatchOrganizationBean getDispatchOrganization() {
        return DispatchOrganization;
    }

    public void setDispatchOrganization(DispatchOrganizationBean dispatchOrganization) {
        DispatchOrganization = dispatchOrganization;
    }

    private String id;
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String car_requirements;

    /**
     * Parses the stored text on every call, so each call yields a new Requirements and changes
     * made to it are not kept in this waybill.
     */
    public Requirements getCar_requirements() {
        Requirements requirements = null;
        if (car_requirements != null) {
            // All backslashes are removed first, so text such as {\"car_model\":\"x\"} becomes
            // plain JSON that fastjson can bind to Requirements.
            requirements = JSON.parseObject(car_requirements.replace("\\", ""), Requirements.class);
        } else {
            // A null field gives an empty Requirements rather than null, so callers can read its
            // getters directly.
            requirements = new CarrieInfo.Requirements();
        }

        return requirements;
    }

    public void setCar_requirements(String car_requirements) {
        this.car_requirements = car_requirements;
    }

    /**
     * 运输优先级
     */
    private String transport_type;

    public String getTransport_type() {
        return transport_type;
    }

    public void setTransport_type(String transport_type) {
        this.transport_type = transport_type;
    }

    /**
     * 提货地点
     */
    private String location_from;

    public String getLocation_from() {
        return location_from;
    }

    public void setLocation_from(String location_from) {
        this.location_from = location_from;
    }

    /**
     * 距离
     */
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * 货物数量
     */
    private int goods_quantity;

    /**
     * Stored as an int, unlike the weight and volume, which stay text, so an absent quantity reads
     * as 0.
     */
    public int getGoods_quantity() {
        return goods_quantity;
    }

    public void setGoods_quantity(int goods_quantity) {
        this.goods_quantity = goods_quantity;
    }

    /**
     * 求车吨位
     */
    private String truck_load;

    /**
     * Null and the empty string both read as "0"; any other text is returned unchanged, so "5.5"
     * stays "5.5" and " " stays " ".
     */
    public String getTruck_load() {
        if (truck_load != null && !truck_load.isEmpty()) {
            return truck_load;
        }
        return "0";
    }

    public void setTruck_load(String truck_load) {
        this.truck_load = truck_load;
    }

    /**
     * 求车长度
     */
    private String car_length;

    /**
     * Same rule as getTruck_load: null or empty gives "0", and anything else is returned as
     * stored.
     */
    public String getCar_length() {
        if (car_length != null && !car_length.isEmpty()) {
            return car_length;
        }
        return "0";
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    private String province_from;

    public String getProvince_from() {
        return province_from;
    }

    public void setProvince_from(String province_from) {
        this.province_from = province_from;
    }

    private String city_from;

    public String getCity_from() {
        return city_from;
    }

    public void setCity_from(String city_from) {
        this.city_from = city_from;
    }


    public String getAddress_from() {
        return address_from;
    }

    public void setAddress_from(String address_from) {
        this.address_from = address_from;
    }

    private String district_from;

    public String getDistrict_from() {
        return district_from;
    }

    public void setDistrict_from(String district_from) {
        this.district_from = district_from;
    }



    public String getLongitude_from() {
        return longitude_from;
    }

    public void setLongitude_from(String longitude_from) {
        this.longitude_from = longitude_from;
    }

    public String getLatitude_from() {
        return latitude_from;
    }

    public void setLatitude_from(String latitude_from) {
        this.latitude_from = latitude_from;
    }

    private String province_to;

    public String getProvince_to() {
        return province_to;
    }

    public void setProvince_to(String province_to) {
        this.province_to = province_to;
    }

    private String city_to;

    public String getCity_to() {
        return city_to;
    }

    public void setCity_to(String city_to) {
        this.city_to = city_to;
    }

    public String getAddress_to() {
        return address_to;
    }

    public void setAddress_to(String address_to) {
        this.address_to = address_to;
    }

    private String district_to;

    public String getDistrict_to() {
        return district_to;
    }

    public void setDistrict_to(String district_to) {
        this.district_to = district_to;
    }


    public String getLongitude_to() {
        return longitude_to;
    }

    public void setLongitude_to(String longitude_to) {
        this.longitude_to = longitude_to;
    }

    public String getLatitude_to() {
        return latitude_to;
    }

    public void setLatitude_to(String latitude_to) {
        this.latitude_to = latitude_to;
    }

    /**
     * 获取提货地和到货地的站点
     */
    public ArrayList<Station> getStations() {
        // A new list is built on each call; editing the returned list changes nothing stored in
        // this waybill.
        ArrayList<Station> station = new ArrayList<>();
        // The JSON path is taken only when both location strings are non-empty; if either one is
        // null or empty, both stations come from the separate fields, even if the other location
        // holds JSON.
        if (location_to != null && !location_to.isEmpty() && location_from != null && !location_from.isEmpty()) {
            // This rewrites the fields themselves, so after the first call the stored text has no
            // backslashes; removing them turns escaped quotes into plain JSON before parsing.
            location_to = location_to.replace("\\", "");
            location_from = location_from.replace("\\", "");
            try {
                // Both objects are parsed before anything is added, so if either text is not a
                // JSON object the exception is caught and an empty list is returned; otherwise the
                // list holds the origin first, then the destination.
                JSONObject from = new JSONObject(location_from);
                JSONObject to = new JSONObject(location_to);
                // The org.json object is turned back into text so that fastjson can bind it to
                // Station; keys that match Station properties, such as city or address, fill those
                // fields.
                station.add(JSON.parseObject(from.toString(), Station.class));
                station.add(JSON.parseObject(to.toString(), Station.class));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // 没有JSON格式的地点时，用各个地址字段拼出站点
            Station fromStation = new Station();
            // Any source field left null stays null in the built Station; no "0" or empty default
            // is applied here.
            fromStation.setProvince(getProvince_from());
            fromStation.setCity(getCity_from());
            fromStation.setDistrict(getDistrict_from());
            fromStation.setAddress(getAddress_from());
            fromStation.setLongitude(getLongitude_from());
            fromStation.setLatitude(getLatitude_from());
            // The origin is added before the destination, the same order as on the JSON path, so
            // index 0 is always the pickup end.
            station.add(fromStation);
            Station toStation = new Station();
            toStation.setProvince(getProvince_to());
            toStation.setCity(getCity_to());
            toStation.setDistrict(getDistrict_to());
            toStation.setAddress(getAddress_to());
            toStation.setLongitude(getLongitude_to());
            toStation.setLatitude(getLatitude_to());
            station.add(toStation);
        }
        return station;
    }

    /**
     * 货物重量
     */
    private String goods_weight;

    public String getGoods_weight() {
        return goods_weight;
    }

    public void setGoods_weight(String goods_weight) {
        this.goods_weight = goods_weight;
    }



    public void setStations(ArrayList<Station> stations) {
        this.stations = stations;
    }

    /**
     * One end of the trip. getStations never sets drawIn or drawOut, so they stay false unless a
     * caller or the parsed JSON sets them.
     */
    public static class Station implements Serializable {
        private String city;
        private String province;
        private String district;
        private String address;
        private String longitude;
        private String latitude;
        private boolean drawIn;
        private boolean drawOut;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public boolean isDrawIn() {
            return drawIn;
        }

        public void setDrawIn(boolean drawIn) {
            this.drawIn = drawIn;
        }

        public boolean isDrawOut() {
            return drawOut;
        }

        public void setDrawOut(boolean drawOut) {
            this.drawOut = drawOut;
        }
    }

    /**
     * Built only by getCar_requirements, either by parsing the stored text or as an empty default.
     */
    public static class Requirements implements Serializable {
        private String car_model;
        private String min_length;

        public String getCar_model() {
            return car_model;
        }

        public void setCar_model(String car_model) {
            this.car_model = car_model;
        }

        public String getMin_length() {
            return min_length;
        }

        public void setMin_length(String min_length) {
            this.min_length = min_length;
        }

        /**
         * Follows the outer class's rule: a null or empty truck load reads as "0".
         */
        public String getTruck_load() {
            if (truck_load != null && !truck_load.isEmpty()) {
                return truck_load;
            }
            return "0";
        }

        public void setTruck_load(String truck_load) {
            this.truck_load = truck_load;
        }

        private String truck_load;

    }
    /**
     * Held as received; isReview is kept as text rather than a boolean.
     */
    public static class DispatchOrganizationBean implements Serializable {
        private String id;
        private String name;
        private String isReview;

        public String getId() {
            return id;
        }
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public String getIsReview() {return isReview;}

        public void setIsReview(String isReview) {this.isReview = isReview;}
    }
    /**
     * Only a name is kept; because getOriginalOrganization creates an empty instance on demand,
     * name can be null even when the object itself is not.
     */
    public static class OriginalOrganization implements Serializable{
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


}
