package com.ralritor.dd.ralritor.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 派车单 (a dispatch order) with its stops, read by hand from one row of data[] of
 * GET /v3/aapi/sendOrders (the rows TripData parses). Values are kept as their text, so a JSON
 * null reads "null".
 */
public class TripsData {
    public String id;
    public String code;                 //派车单号
    public String status;               //wait_receive 待接单, ...
    public String ordersCount;          //订单数: distinct orders over all stops
    public String car_model;            //车型 category, from car_requirements
    public String car_length;           //车长(米), from car_requirements
    public String agreement_price;      //合同费用
    public String total_price;
    public String goods_volume;
    public String goods_weight;
    /**
     * The stops in route order (CurrentTrip.sequence): the first is the start, the last the end.
     */
    public ArrayList<CurrentTrip> currentTrips = new ArrayList<>();

    /**
     * Throws when "id" or the "trips" array is missing.
     */
    public TripsData(JSONObject object) throws JSONException {
        id = object.getString("id");
        code = object.optString("code");
        status = object.optString("status");
        agreement_price = object.optString("agreement_price");
        total_price = object.optString("total_price");
        goods_volume = object.optString("goods_volume");
        goods_weight = object.optString("goods_weight");
        JSONObject requirements = object.optJSONObject("car_requirements");
        if (requirements != null) {
            car_model = requirements.optString("car_model", null);
            car_length = requirements.optString("car_length", null);
        }
        JSONArray trips = object.getJSONArray("trips");
        HashSet<String> orders = new HashSet<>();
        for (int i = 0; i < trips.length(); i++) {
            CurrentTrip trip = new CurrentTrip(trips.getJSONObject(i));
            currentTrips.add(trip);
            for (Order order : trip.orders) {
                orders.add(order.id);
            }
        }
        ordersCount = String.valueOf(orders.size());
        Collections.sort(currentTrips, new Comparator<CurrentTrip>() {
            @Override
            public int compare(CurrentTrip a, CurrentTrip b) {
                return a.sequence < b.sequence ? -1 : (a.sequence == b.sequence ? 0 : 1);
            }
        });
    }
}
