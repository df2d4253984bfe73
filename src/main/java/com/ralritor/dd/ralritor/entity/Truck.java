/*
 * Holds one truck's description as plain string fields with getters and setters, and implements
 * Serializable so Java serialization can write it out whole. Most fields start as empty strings,
 * while the width, height, length and creator fields start as null until a setter runs.
 * parameters() joins the length, load and tank values into one display line.
 */
package com.ralritor.dd.ralritor.entity;

import com.ralritor.dd.ralritor.utils.StringUtil;

import java.io.Serializable;

public class Truck implements Serializable {
    private String brand = "";           //品牌
    private String category = "";
    private String model = "";
    /**
     * Along with car_width, truck_width, truck_height, truck_length and creator_user, this field
     * has no initializer, so its getter returns null until its setter is called; the other fields
     * start as empty strings.
     */
    private String car_width;
    private String car_height;           //车高
    private String truck_width;
    private String truck_height;
    private String truck_length;         //车长范围
    private String creator_user;
    private String truck_size = "";
    private String car_length = "";      //车厢长度
    private String truck_load = "";      //载重范围
    private String tank_size = "";       //油箱容量范围
    private String id = "";              //车型id
    private String plate = "";


    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCar_width() {
        return car_width;
    }

    public void setCar_width(String car_width) {
        this.car_width = car_width;
    }

    public String getCar_height() {
        return car_height;
    }

    public void setCar_height(String car_height) {
        this.car_height = car_height;
    }

    public String getCar_length() {
        return car_length;
    }

    public void setCar_length(String car_length) {
        this.car_length = car_length;
    }

    public String getTruck_load() {
        return truck_load;
    }

    public void setTruck_load(String truck_load) {
        this.truck_load = truck_load;
    }

    public String getTank_size() {
        return tank_size;
    }

    public void setTank_size(String tank_size) {
        this.tank_size = tank_size;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreator_user() {
        return creator_user;
    }

    public void setCreator_user(String creator_user) {
        this.creator_user = creator_user;
    }

    public String getTruck_size() {
        return truck_size;
    }

    public void setTruck_size(String truck_size) {
        this.truck_size = truck_size;
    }

    public String getTruck_length() {
        return truck_length;
    }

    public void setTruck_length(String truck_length) {
        this.truck_length = truck_length;
    }

    public String getTruck_width() {
        return truck_width;
    }

    public void setTruck_width(String truck_width) {
        this.truck_width = truck_width;
    }

    public String getTruck_height() {
        return truck_height;
    }

    public void setTruck_height(String truck_height) {
        this.truck_height = truck_height;
    }

    /**
     * Builds a summary from car_length, truck_load and tank_size only, each passed through
     * StringUtil.filterNull and followed by its unit of metres, tonnes and litres; with values
     * 4.2, 2 and 100 the result is "4.2米 2吨 100升". Width, height, brand and the other fields are
     * not part of it.
     */
    public String parameters() {
        return StringUtil.filterNull(car_length) + "米 " +
                StringUtil.filterNull(truck_load) + "吨 " +
                StringUtil.filterNull(tank_size) + "升";
    }
}
