/*
 * Serializable car record filled through setters, with some getters that derive their result.
 * getBrand and getCategory turn the stored brand and category codes into names by reloading the
 * CarData lookup tables on every call. Both of them clear and refill the shared brandList as a
 * scratch buffer. After either call, brandList holds the last table loaded: all brands, or the
 * series of the current brand. getLoadAndLength rebuilds its text from truck_load and car_length
 * each time.
 */
package com.ralritor.dd.ralritor.entity;

import com.ralritor.dd.ralritor.utils.CarData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInfo implements Serializable {

    private String driving_code;
    private String service_code;
    private String vin;
    private String engine_number;
    private String id;
    private ETC ETC;
    private OBD OBD;
    private String plate;
    private String brand;
    private String category;
    private String model;
    private String loadAndLength;
    /**
     * Load and length default to empty strings, so before the setters run getLoadAndLength gives
     * "吨 米" rather than text containing "null".
     */
    private String truck_load = "";
    private String car_length = "";
    private List<Containers> FuelCards;
    private List<Containers> Containers;
    private String truck_size;
    /**
     * Exposed through getBrandList but also overwritten by every getBrand or getCategory call, so
     * its contents depend on which of those ran last.
     */
    private List<Brand> brandList = new ArrayList<>();
    private String isMain;

    public String getDriving_code() {
        return driving_code;
    }

    public void setDriving_code(String driving_code) {
        this.driving_code = driving_code;
    }

    public String getService_code() {
        return service_code;
    }

    public void setService_code(String service_code) {
        this.service_code = service_code;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine_number() {
        return engine_number;
    }

    public void setEngine_number(String engine_number) {
        this.engine_number = engine_number;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ETC getETC() {
        return ETC;
    }

    public void setETC(ETC ETC) {
        this.ETC = ETC;
    }

    public OBD getOBD() {
        return OBD;
    }

    public void setOBD(OBD OBD) {
        this.OBD = OBD;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getBrand() {
        // Returns the display name, not the stored code, and gives "" when the code is not in the
        // brand table.
        return getBrandData(brand);
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        // The category is looked up inside the series list of the stored brand. An unknown brand,
        // or an unknown category within it, gives "".
        return getCategoryData(brand, category);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModel() {
        // A null model is returned as "", so callers can show it directly.
        return model == null ? "" : model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getLoadAndLength() {
        // The field is overwritten on every read, so a value passed to setLoadAndLength is lost
        // the next time this runs. For example, load "10" and length "9.6" give "10吨 9.6米".
        loadAndLength = truck_load + "吨 " + car_length + "米";
        return loadAndLength;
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

    public void setLoadAndLength(String loadAndLength) {
        this.loadAndLength = loadAndLength;
    }

    public List<CarInfo.Containers> getFuelCards() {
        return FuelCards;
    }

    public void setFuelCards(List<CarInfo.Containers> fuelCards) {
        FuelCards = fuelCards;
    }

    public List<CarInfo.Containers> getContainers() {
        return Containers;
    }

    public void setContainers(List<CarInfo.Containers> containers) {
        Containers = containers;
    }

    public String getTruck_size() {
        // A null size is reported as "0".
        return truck_size == null ? "0" : truck_size;
    }

    public void setTruck_size(String truck_size) {
        this.truck_size = truck_size;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    /**
     * A list set here is emptied and refilled by the next getBrand or getCategory call.
     */
    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }

    public String getIsMain() {
        return isMain;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }


    /**
     * Plain holder of code, id and stute, used as the element type of both the FuelCards and
     * Containers lists.
     */
    private static class Containers implements Serializable {
        public String code;
        public String id;
        public String stute;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStute() {
            return stute;
        }

        public void setStute(String stute) {
            this.stute = stute;
        }
    }

    /**
     * 根据品牌编码获取品牌名称
     *
     * @param brandCode 品牌编码
     * @return 品牌名称,找不到时为空串
     */
    private String getBrandData(String brandCode) {
        // Expects a "data" array whose entries each carry "name" and "code".
        JSONObject allBrand = CarData.brand();
        try {
            JSONArray carArray = allBrand.getJSONArray("data");
            // Clearing first keeps repeated calls from appending a second copy of the table.
            brandList.clear();
            for (int i = 0; i < carArray.length(); i++) {
                JSONObject carJson = carArray.getJSONObject(i);
                Brand brand = new Brand();
                brand.setName(carJson.getString("name"));
                brand.setCode(carJson.getString("code"));
                brandList.add(brand);
            }
            // The first matching code wins. A null brandCode never matches and gives "".
            for (int j = 0; j < brandList.size(); j++) {
                if (brandList.get(j).getCode().equals(brandCode)) {
                    return brandList.get(j).getName();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 根据品牌编码和类型编码获取类型名称
     *
     * @param brandCode    品牌编码
     * @param categoryCode 类型编码
     * @return 类型名称,找不到时为空串
     */
    private String getCategoryData(String brandCode, String categoryCode) {
        // The series table is keyed by brand code, and each value is an array of entries with
        // "name" and "code".
        JSONObject carSeriesInfo = CarData.series();
        try {
            // A brand code that has no key in the series table throws JSONException here, which
            // ends in "" below without touching brandList.
            JSONArray carSeriesArray = carSeriesInfo.getJSONArray(brandCode);
            brandList.clear();
            for (int i = 0; i < carSeriesArray.length(); i++) {
                JSONObject carJson = carSeriesArray.getJSONObject(i);
                Brand series = new Brand();
                series.setName(carJson.getString("name"));
                series.setCode(carJson.getString("code"));
                brandList.add(series);
            }
            // The first entry whose code equals categoryCode wins. A null categoryCode never
            // matches and gives "".
            for (int j = 0; j < brandList.size(); j++) {
                if (brandList.get(j).getCode().equals(categoryCode)) {
                    return brandList.get(j).getName();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
