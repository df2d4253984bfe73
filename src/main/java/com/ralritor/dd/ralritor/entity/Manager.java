/*
 * Holds the session: token, user, chosen car id, current waybill id and cars. user starts as an
 * empty User, and getCurrentWaybillID turns a null into "", so both reads are non-null unless
 * setUser(null) is called; token, carID and cars stay null until set.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.ArrayList;

/**
 * The logged-in driver or carrier as the login reply gives it, kept by RalriTorUtils between
 * starts.
 */
public class Manager {
    private String token;
    private User user = new User();
    private String carID;
    private String currentWaybillID = "";
    /**
     * Declared as ArrayList and returned as is, not copied.
     */
    private ArrayList<CarInfo> cars;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCarID() {
        return carID;
    }

    public void setCarID(String carID) {
        this.carID = carID;
    }

    public String getCurrentWaybillID() {
        return currentWaybillID == null ? "" : currentWaybillID;
    }

    public void setCurrentWaybillID(String currentWaybillID) {
        this.currentWaybillID = currentWaybillID;
    }

    public ArrayList<CarInfo> getCars() {
        return cars;
    }

    public void setCars(ArrayList<CarInfo> cars) {
        this.cars = cars;
    }
}
