package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.ralritor.dd.ralritor.entity.Manager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class RalriTorUtils {
    private static final String PREFS = "manager";
    private static final String KEY = "manager";

    /**
     * The stored manager, or an empty one (no user id, no car, no current waybill) before login.
     */
    public static Manager readManager(Context context) {
        String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null);
        if (json != null) {
            try {
                // by fields, as saved: CarInfo's getters return display names, not the stored codes
                Manager manager = JSON.parseObject(json, Manager.class, new ParserConfig(true));
                if (manager != null) {
                    return manager;
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return new Manager();
    }

    public static boolean saveManager(Context context, Manager manager) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        return editor.putString(KEY, JSON.toJSONString(manager, new SerializeConfig(true))).commit();
    }

    /**
     * The password rule: 6 to 16 characters.
     */
    public static boolean CheckPWD(String pwd) {
        return pwd != null && pwd.length() >= 6 && pwd.length() <= 16;
    }

    /**
     * A new agreement number made on the device: "BL", the time to the second and four random
     * digits.
     */
    public static String getCode() {
        return "BL" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date())
                + String.format(Locale.US, "%04d", new Random().nextInt(10000));
    }
}
