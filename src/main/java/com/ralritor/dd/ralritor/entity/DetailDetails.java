package com.ralritor.dd.ralritor.entity;

import java.util.List;

/**
 * 费用明细 of one cost type of a statement, with its rows (CostsDetailsAdapter). No reply in the
 * code fills it yet; keys as the fields.
 */
public class DetailDetails {
    private String type;
    private double total;        //总计
    private List<RowsBean> rows;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }
}
