package com.ralritor.dd.ralritor.entity;

import java.util.List;

/**
 * 上报记录 (one earlier report of a waybill: accident, cost or extra fee), shown by
 * ReportHistoryAdapter. No reply in the code fills it yet (ReportHistoryActivity's list); keys as
 * the fields.
 */
public class ReportHistory {
    public String note;                 //说明
    public String status;               //apply, agree, reject
    // 事故
    public String name;                 //事故类型 key
    public String addr;
    public String time;
    public List<String> scenePhoto;     //照片 URL
    // 费用, 附加费
    public String address;
    public String created_at;
    public String occur_at;
    public String cost;
    public String costType;             //费用类型 key
    public String adjustmentcost_type;  //附加费类型
    public List<String> photos;         //照片 URL
}
