/*
 * Builds TripsData, CurrentTrip and Details directly from org.json objects, with no screen
 * involved. read() wraps a send order around the stops each test gives. The checks cover stop
 * order by sequence, order counting, car fields taken from car_requirements, seconds to
 * milliseconds, kilometres to metres with their defaults, GCJ coordinates, and a waybill with a
 * blank weight.
 */
package com.ralritor.dd.ralritor.entity;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How a send order's row, its stops and their waybills are read: route order, times, coordinates,
 * ranges.
 */
@RunWith(RobolectricTestRunner.class)
public class TripsDataTest {

    private static TripsData read(String trips) throws Exception {
        // A fixed id, status and car_requirements around the given trips array; car_model and
        // car_length are checked against it.
        return new TripsData(new JSONObject("{id:'so9', status:'on_the_way', car_requirements:{car_model:'H02', car_length:'9.6'}, trips:" + trips + "}"));
    }

    @Test
    public void stopsFollowTheirSequenceAndOrdersAreCountedOnce() throws Exception {
        // The stops arrive as sequence 2 then 1 and are stored as 1 then 2; order a sits in both
        // stops, so a and b make ordersCount "2", a String.
        TripsData trip = read("[{sequence:2, city:'北京市', order:[{id:'a'},{id:'b'}]}, {sequence:1, city:'天津市', order:[{id:'a'}]}]");
        assertEquals("天津市", trip.currentTrips.get(0).city);
        assertEquals("北京市", trip.currentTrips.get(1).city);
        assertEquals("2", trip.ordersCount);
        assertEquals("H02", trip.car_model);
        assertEquals("9.6", trip.car_length);
    }

    @Test
    public void plannedTimesAreSecondsAndRangesKilometres() throws Exception {
        // Times are in seconds: 1797400000 becomes 1797400000000 ms, and departure is 3600 s
        // later; radius stays 500, while range_end 1.5 is taken as kilometres and becomes 1500.
        CurrentTrip stop = new CurrentTrip(new JSONObject("{plan_arrive_at:1797400000, plan_departure_at:1797403600, radius:500, range_end:1.5}"));
        assertEquals(1797400000000L, stop.plan_arrive_at);
        assertEquals(1797403600000L, stop.plan_departure_at);
        assertEquals(500, stop.radius, 0);
        assertEquals(1500, stop.range_end, 0);
        // With no plan times the stop keeps 0, with no radius it gets 1000, and a range_end of 0
        // is taken as unset and gets 2000.
        CurrentTrip none = new CurrentTrip(new JSONObject("{range_end:0}"));
        assertEquals(0, none.plan_arrive_at);
        assertEquals(1000, none.radius, 0);
        assertEquals(2000, none.range_end, 0);
    }

    @Test
    public void gcjCoordinatesAreKeptElseConvertedFromWgs() throws Exception {
        // Non-zero gcj values are used as they are, even though latitude and longitude are also
        // given.
        CurrentTrip gcj = new CurrentTrip(new JSONObject("{latitude:'39.9847', longitude:'116.495', gcj_latitude:39.9861, gcj_longitude:116.5012}"));
        assertEquals(39.9861, gcj.doubles[0], 1e-9);
        assertEquals(116.5012, gcj.doubles[1], 1e-9);
        // A gcj_latitude of 0 counts as missing, so doubles is converted from the WGS strings
        // while wgs_lat keeps the raw 39.9847.
        CurrentTrip wgs = new CurrentTrip(new JSONObject("{latitude:'39.9847', longitude:'116.495', gcj_latitude:0}"));
        assertEquals(39.9847, wgs.wgs_lat, 1e-9);
        // Beijing lies some hundreds of metres off in GCJ-02: north-east by about 0.0014 and 0.006 degrees
        assertEquals(39.9861, wgs.doubles[0], 0.0005);
        assertEquals(116.5012, wgs.doubles[1], 0.0005);
    }

    @Test
    public void aWaybillWhoseWeightIsNoNumberIsStillRead() throws Exception {
        // An empty goods_weight stays an empty string, and the fields around it are still read.
        Details waybill = new Details(new JSONObject("{id:'w1', code:'YD1', goods_weight:'', note:'易碎'}"));
        assertEquals("YD1", waybill.code);
        assertEquals("", waybill.goods_weight);
        assertEquals("易碎", waybill.note);
    }
}
