/*
 * Serializable holder for a fuel card's serial, type and supplier. Its public fields start null,
 * and the accessors read and write those same fields with no checks.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

public class FuelCard implements Serializable {
    public String fuelSN;
    public String fuelType;
    public String fuelSupplier;

    public String getFuelSN() {
        return fuelSN;
    }

    public void setFuelSN(String fuelSN) {
        this.fuelSN = fuelSN;
    }

    public String getFuelType() {
        return fuelType;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public String getFuelSupplier() {
        return fuelSupplier;
    }

    public void setFuelSupplier(String fuelSupplier) {
        this.fuelSupplier = fuelSupplier;
    }
}
