package com.ralritor.dd.ralritor.entity;

/**
 * 公司消息 (a message to the driver). Built from one row of data[] of GET /v3/aapi/driverMessages:
 * type, created_at, content (JSON text) and content.order.id (null without an order).
 */
public class CompanyMsg {
    private final String type;      //new_order, order_change, ...
    private final String time;      //created_at
    private final String content;
    private final String orderID;

    public CompanyMsg(String type, String time, String content, String orderID) {
        this.type = type;
        this.time = time;
        this.content = content;
        this.orderID = orderID;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getOrderID() {
        return orderID;
    }
}
