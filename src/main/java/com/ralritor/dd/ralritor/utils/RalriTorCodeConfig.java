package com.ralritor.dd.ralritor.utils;

import com.ralritor.dd.ralritor.BuildConfig;

/**
 * Request and result codes shared by the screens, and the URLs that are built from an id.
 */
public class RalriTorCodeConfig {
    /** Result code of the pickers (subcontractor, settlement, driver, share, fleet, new partner or driver). */
    public static final int SUBCONTRACTORS = 100;
    /** Request code of the photo list (RejectOrderActivity) and AllPhotoActivity's result code. */
    public static final int CHANGE_PHOTO = 101;
    /** Request code of the camera on the refuse-pickup screen. */
    public static final int REJECT_ORDER_PHOTO = 102;
    /** Request code of the report type picker. */
    public static final int REQUEST_SELECT_REPORT_TYPE = 103;
    /** Request code of the camera on the report screen. */
    public static final int REQUEST_ACCIDENT_PHOTO = 104;

    /** POST /v3/api/cars/{carId}/actions/share/{orgId}: shares the car with the organization. */
    public static String SHARE_ORGANIZATION(String carId, String orgId) {
        return BuildConfig.BASE_URL + "/v3/api/cars/" + carId + "/actions/share/" + orgId;
    }

    /** PUT /v3/api/factoringcontracts/{contractId} (action "abolish"): cancels the agreement. */
    public static String CANCL_AGREEMENT(String contractId) {
        return BuildConfig.BASE_URL + "/v3/api/factoringcontracts/" + contractId;
    }

    /** POST /v3/api/waybills/{id}/actions/refuse: the carrier refuses the waybill. */
    public static String REFUSE_CARRIER_WAYBILL(String id) {
        return BuildConfig.BASE_URL + "/v3/api/waybills/" + id + "/actions/refuse";
    }

    /** POST /v3/api/orders/{id}/actions/refuse: the carrier refuses the order. */
    public static String REFUSE_CARRIER_ORDER(String id) {
        return BuildConfig.BASE_URL + "/v3/api/orders/" + id + "/actions/refuse";
    }

    /** POST /v3/api/waybills/{id}/actions/commit: the carrier accepts the waybill. */
    public static String CARRIER_WAYBILL_COMMIT(String id) {
        return BuildConfig.BASE_URL + "/v3/api/waybills/" + id + "/actions/commit";
    }

    /** POST /v3/api/orders/{id}/actions/commit: the carrier accepts the order. */
    public static String CARRIER_ORDERS_COMMIT(String id) {
        return BuildConfig.BASE_URL + "/v3/api/orders/" + id + "/actions/commit";
    }

    /** POST (multipart) /v3/aapi/orders/{orderId}/actions/refusePickGoods: the driver refuses the pickup. */
    public static String REFUSED_PICK_GOODS(String orderId) {
        return BuildConfig.BASE_URL + "/v3/aapi/orders/" + orderId + "/actions/refusePickGoods";
    }

    /** POST (multipart) /v3/aapi/waybills/{waybillId}/actions/reportCost: a cost on the road. */
    public static String REPORT_COST(String waybillId) {
        return BuildConfig.BASE_URL + "/v3/aapi/waybills/" + waybillId + "/actions/reportCost";
    }

    /** POST (multipart) /v3/aapi/waybills/{waybillId}/actions/additionalCost: an extra fee. */
    public static String ADDITIONALCOST(String waybillId) {
        return BuildConfig.BASE_URL + "/v3/aapi/waybills/" + waybillId + "/actions/additionalCost";
    }

    /** POST (multipart) /v3/aapi/waybills/{waybillId}/actions/reportCargoDamage: damaged cargo. */
    public static String REPORTCARGODAMAGE(String waybillId) {
        return BuildConfig.BASE_URL + "/v3/aapi/waybills/" + waybillId + "/actions/reportCargoDamage";
    }

    /** POST (multipart) /v3/aapi/orders/{orderId}/actions/pickGoodsPhoto: pickup photo and signature. */
    public static String SUBMITGOODS_PHOTO(String orderId) {
        return BuildConfig.BASE_URL + "/v3/aapi/orders/" + orderId + "/actions/pickGoodsPhoto";
    }

    /** POST (multipart) /v3/aapi/orders/{orderId}/actions/unloadGoodsPhoto: unload photo and signature. */
    public static String UNLOADGOODS_PHOTO(String orderId) {
        return BuildConfig.BASE_URL + "/v3/aapi/orders/" + orderId + "/actions/unloadGoodsPhoto";
    }
}
