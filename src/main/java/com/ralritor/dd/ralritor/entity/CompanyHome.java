/*
 * Builds a company profile for display from a JSON object. Each key is read in its own try block,
 * so a missing or wrongly typed key leaves only that field unset and prints a stack trace, while
 * the other fields still load. The text "null" in any letter case is replaced with "无", or with an
 * empty string for the logo, and the driver-link status is turned into a display label.
 */
package com.ralritor.dd.ralritor.entity;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyHome implements Serializable {
    public String name;//名称
    public String email;//邮箱
    public String address;//地址
    public String contacts_name;//联系人
    public String phone;//电话
    public String logo;//logo
    public String aShort;//简称
    public String status;//状态
    public String statusText ;//状态
    public CompanyHome(JSONObject jsonObject) {
        try {
            name = jsonObject.getString("name");//名称
            if ("null".equalsIgnoreCase(name)) {
                name = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            email = jsonObject.getString("email");//邮箱
            if ("null".equalsIgnoreCase(email)) {
                email = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If province is "null", the whole address becomes "无"; if city is missing, the
            // exception is thrown before address is assigned, so address stays null. For example,
            // province A and city B give "A B".
            String province = jsonObject.getString("province");//地址
            address = province + " " + jsonObject.getString("city");//地址
            if ("null".equalsIgnoreCase(province)) {
                address = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            contacts_name = jsonObject.getString("contacts_name");//联系人
            if ("null".equalsIgnoreCase(contacts_name)) {
                contacts_name = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            phone = jsonObject.getString("phone");//电话
            if ("null".equalsIgnoreCase(phone)) {
                phone = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            logo = jsonObject.getString("logo");//logo
            if ("null".equalsIgnoreCase(logo)) {
                logo = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            aShort = jsonObject.getString("short");//简称
            if ("null".equalsIgnoreCase(aShort)) {
                aShort = "无";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            JSONArray array = jsonObject.getJSONArray("ShareDriver");//状态
            // Only the first ShareDriver entry is used; an empty array leaves both status and
            // statusText null.
            if (array != null && array.length() != 0) {
                JSONObject shareDriver = array.getJSONObject(0);
                if (shareDriver != null) {
                    status = shareDriver.getString("status");//状态
                    // Only apply and agree get a label; any other status leaves statusText null
                    // while status keeps the raw value.
                    if ("apply".equalsIgnoreCase(status)) {
                        statusText = "审核中";
                    } else if ("agree".equalsIgnoreCase(status)) {
                        statusText = "已加入公司";
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Read in its own block, so the id is set even when earlier keys failed; unlike the
            // other fields, it is not checked for the text "null".
            orgID = jsonObject.getString("id");//公司id
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String orgID;

    /**
     * Leaves every field null; none of the "无" defaults are applied.
     */
    public CompanyHome() {
    }
}
