/*
 * Holds one cost type's display data. cost is already a string, so formatting happens before it is
 * set, and costColor only chooses which colour shows it.
 */
package com.ralritor.dd.ralritor.entity;

/**
 * One cost type of an NBillDetails (key costTypes[]).
 */
public class CostType {
    /**
     * The icon is held as a URL string and is loaded elsewhere.
     */
    private String image;      //图标 URL
    private String name;
    private String cost;
    private boolean costColor; //按已付颜色显示

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public boolean isCostColor() {
        return costColor;
    }

    public void setCostColor(boolean costColor) {
        this.costColor = costColor;
    }
}
