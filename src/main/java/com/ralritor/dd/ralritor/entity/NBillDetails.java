package com.ralritor.dd.ralritor.entity;

import java.util.List;

/**
 * 账单明细 of one kind, with its cost types (RecyclerCardviewAdapter). No reply in the code fills it
 * yet; keys as the fields.
 */
public class NBillDetails {
    private String title;
    private String total;             //总计
    private boolean paidColor;        //总计按已付颜色显示
    private List<CostType> costTypes;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isPaidColor() {
        return paidColor;
    }

    public void setPaidColor(boolean paidColor) {
        this.paidColor = paidColor;
    }

    public List<CostType> getCostTypes() {
        return costTypes;
    }

    public void setCostTypes(List<CostType> costTypes) {
        this.costTypes = costTypes;
    }
}
