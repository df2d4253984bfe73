/*
 * Flattens one order detail JSON object into public string fields. It reads top-level keys and
 * nested objects for the unload receipt, pickup receipt, waybill, base order, tickets and receipt
 * photos. Every read sits in its own try block, so a missing key only logs and leaves that field
 * at its initializer: null for most fields, and an empty string for the receipt and image fields.
 * Server text "null" is swapped for a per-field placeholder: empty for names, phones and images,
 * "0" for counts, volume and weight, "_" for sizes and the box number, and 无 for the note.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Details implements Serializable {
    public Details(JSONObject json) {
        try {
            // Reads status from the nested UnloadReceipt object; if the object or the key is
            // absent, isAgree keeps its empty-string initializer.
            isAgree = json.getJSONObject("UnloadReceipt").getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Created before change_attributes is parsed, so the list is non-null even when that array
        // is missing or unreadable.
        changeAttribtes = new ArrayList<String>();
        try {
            sn = json.getString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            id = json.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Reads the same UnloadReceipt key as a string; on failure unload_receipt stays null,
            // whatever happened to isAgree above.
            unload_receipt = json.getString("UnloadReceipt");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            JSONObject pickgoods_receiptJsonObject = json.getJSONObject("PickgoodsReceipt");
            if (pickgoods_receiptJsonObject.isNull("code")) {
                pickgoods_receipt = "";
            }
            pickgoods_receipt = pickgoods_receiptJsonObject.getString("code");
            // Both a real null and the literal text "null" from code end as an empty string; if
            // PickgoodsReceipt or its code is missing, the initializer keeps the field empty.
            if (pickgoods_receipt == null || "null".equals(pickgoods_receipt)) {
                pickgoods_receipt = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            code = json.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            finish_at = json.getString("finish_at");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            // The waybill status comes from the nested Waybill object and is kept apart from the
            // order's own status read next.
            waybill_status = json.getJSONObject("Waybill").getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            status = json.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            province_from = json.getString("province_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            city_from = json.getString("city_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            district_from = json.getString("district_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            address_from = json.getString("address_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Overwrites the top-level sn read earlier whenever BaseOrder.code exists, and the
            // top-level value remains only when BaseOrder or its code is missing; these two reads
            // must keep this order.
            sn = json.getJSONObject("BaseOrder").getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            province_to = json.getString("province_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            city_to = json.getString("city_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            name_to = json.getString("name_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            name_from = json.getString("name_from");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            district_to = json.getString("district_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sender_name = json.getString("sender_name");
            // Contact names and phones map both null and the text "null" to an empty string, so
            // callers can show them without a check.
            if (sender_name == null || "null".equals(sender_name)) {
                sender_name = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            receiver_name = json.getString("receiver_name");
            if (receiver_name == null || "null".equals(receiver_name)) {
                receiver_name = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            sender_phone = json.getString("sender_phone");
            if (sender_phone == null || "null".equals(sender_phone)) {
                sender_phone = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            receiver_phone = json.getString("receiver_phone");
            if (receiver_phone == null || "null".equals(receiver_phone)) {
                receiver_phone = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            latest_pick_goods_time = json.getString("latest_pick_goods_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            latest_finish_time = json.getString("latest_finish_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_type = json.getString("goods_type");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            address_to = json.getString("address_to");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_quantity = json.getString("goods_quantity");
            // Counts, volume and weight use "0" for the text "null", while the per-unit dimensions
            // below use "_" instead.
            if ("null".equals(goods_quantity)) {
                goods_quantity = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_height_one = json.getString("goods_height_one");
            if ("null".equals(goods_height_one)) {
                goods_height_one = "_";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_width_one = json.getString("goods_width_one");
            if ("null".equals(goods_width_one)) {
                goods_width_one = "_";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_weight_one = json.getString("goods_weight_one");
            if ("null".equals(goods_weight_one)) {
                goods_weight_one = "_";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_length_one = json.getString("goods_length_one");
            if ("null".equals(goods_length_one)) {
                goods_length_one = "_";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_volume = json.getString("goods_volume");
            if ("null".equals(goods_volume)) {
                goods_volume = "0";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Takes the container code of the first ticket only; an empty Tickets array makes
            // get(0) throw JSONException, which leaves box_number null.
            box_number = ((JSONObject) json.getJSONArray("Tickets").get(0)).getJSONObject("container").getString("code");
            if ("null".equals(box_number)) {
                box_number = "_";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            goods_weight = json.getString("goods_weight");

            // A numeric weight is divided by 1000 and turned back into text, so "2500" gives "2.5"
            // and "1000" gives "1.0"; the text "null" becomes "0" without any division.
            if ("null".equals(goods_weight)) {
                goods_weight = "0";
            } else {
                //把千克转成吨
                goods_weight = (Double.parseDouble(goods_weight) / 1000) + "";
            }
            // a weight that is no number, e.g. "", stays as sent
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            note = json.getString("note");
            if ("null".equals(note)) {
                // The text "null" is replaced with the placeholder 无.
                note = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Collects the key of each change entry in array order; a failure on one entry stops
            // the loop but keeps the keys already added.
            JSONArray jsonArray = json.getJSONArray("change_attributes");

            //成功了 开始获取需要的字段 并类型装换
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String key = jsonObject.getString("key");
                changeAttribtes.add(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            //解析 回单图片信息
            JSONArray jsonArray = json.getJSONArray("Receipts");
            photos = new ArrayList<>();
            //只取第一组回单
            for (int i = 0; i < 1; i++) {
                // All five keys are read before any of them is normalized, so a missing key throws
                // and skips the "null" mapping for fields already assigned. An empty Receipts
                // array throws here and leaves all five at their empty initializers.
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                photo = jsonObject.getString("photos");
                portrait_unload = jsonObject.getString("portraitPhoto");
                signature_unload = jsonObject.getString("signaturePhoto");
                portrait_pick = jsonObject.getString("pickGoodsPortrait");
                signature_pick = jsonObject.getString("pickGoodsSignature");


                // Each image field maps the text "null" to an empty string, which matches its
                // initializer.
                if ("null".equals(photo)) {
                    photo = "";
                }
                if ("null".equals(portrait_unload)) {
                    portrait_unload = "";
                }
                if ("null".equals(signature_unload)) {
                    signature_unload = "";
                }
                if ("null".equals(portrait_pick)) {
                    portrait_pick = "";
                }
                if ("null".equals(signature_pick)) {
                    signature_pick = "";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field initializers run before the constructor body even though they are declared after it,
     * so these image fields start as empty strings and stay so when Receipts cannot be read.
     */
    public String signature_pick="";
    public String portrait_pick="";
    public String signature_unload="";
    public String portrait_unload="";
    public String photo="";

    public String isAgree = "";//卸货回单 审核状态
    public String pickgoods_receipt = "";
    public String unload_receipt;
    public String id;
    /**
     * Ends as BaseOrder.code when that is present, otherwise the top-level sn.
     */
    public String sn;//编号

    public String code;//子单号

    public String finish_at;//完成时间

    public String waybill_status;//运单状态

    public String status;//子单状态

    public String name_to;
    /**
     * 装货地址-----省
     */
    public String province_from;
    /**
     * 装货地址-----市
     */
    public String city_from;
    /**
     * 装货地址-----区
     */
    public String district_from;
    /**
     * 装货地址-----详细地址
     */
    public String address_from;

    /**
     * 卸货地址-----省
     */
    public String province_to;
    /**
     * 卸货地址-----市
     */
    public String city_to;
    /**
     * 卸货地址-----区
     */
    public String district_to;
    /**
     * 卸货地址----详细地址
     */
    public String address_to;
    public String name_from;
    public String sender_name;
    public String receiver_name;
    public String sender_phone;
    public String receiver_phone;
    public String latest_pick_goods_time;
    public String latest_finish_time;
    public String goods_type;
    public String goods_quantity;
    public String goods_height_one;
    public String goods_width_one;
    public String goods_weight_one;
    public String goods_length_one;
    public String goods_volume;
    /**
     * Weight as text after the constructor's division by 1000, "0" for a null weight, or the sent
     * text when it does not parse as a number.
     */
    public String goods_weight;
    public String note;
    public ArrayList<String> photos;
    /**
     * Keys of the change_attributes entries in array order; this list is never null after
     * construction.
     */
    public ArrayList<String> changeAttribtes;
    /**
     * Container code of the first ticket, "_" for the text "null", or null when it cannot be read.
     */
    public String box_number;
}
