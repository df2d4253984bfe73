package com.ralritor.dd.ralritor.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StringUtil {
    /**
     * The directory of the photos and signatures a screen takes before it uploads them; the
     * screens empty it when they close. It lies under external storage, inside the FileProvider
     * paths.
     */
    public static String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "ralritor" + File.separator + "images";

    /** Report type labels by the keys the report type picker returns and the server stores. */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        // cost: costs on the road
        TYPES.put("fuel", "加油费");
        TYPES.put("toll", "过路过桥费");
        TYPES.put("parking", "停车费");
        TYPES.put("repair", "维修费");
        TYPES.put("fine", "罚款");
        TYPES.put("accommodation", "住宿费");
        // extraFee: charges beyond the freight ("other" is sent as "other_charges")
        TYPES.put("loading", "装卸费");
        TYPES.put("waiting", "压车费");
        TYPES.put("detour", "绕路费");
        TYPES.put("overweight", "超重费");
        TYPES.put("other_charges", "其他费用");
        // damage: cargo damage
        TYPES.put("broken", "货物破损");
        TYPES.put("lost", "货物丢失");
        TYPES.put("wet", "货物受潮");
        TYPES.put("polluted", "货物污染");
        TYPES.put("shortage", "货物短少");
        // accident: events on the road
        TYPES.put("traffic_accident", "交通事故");
        TYPES.put("breakdown", "车辆故障");
        TYPES.put("traffic_jam", "交通拥堵");
        TYPES.put("bad_weather", "恶劣天气");
        TYPES.put("inspection", "检查扣车");
        TYPES.put("other", "其他");
    }

    /** Makes sure the photo directory exists. */
    public static void checkfile() {
        File dir = new File(absolutePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * A new, empty file in the photo directory for the camera to write to, e.g.
     * ".../ralritor/images/IMG_20170411_163000_1234.jpg".
     */
    public static File createPublicImageFile() throws IOException {
        checkfile();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date())
                + "_" + System.nanoTime() % 10000 + ".jpg";
        File file = new File(absolutePath, name);
        if (!file.createNewFile() && !file.isFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    /** "" for null or the text "null", else the text. */
    public static String filterNull(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    /** The items joined by commas: ["a", "b", "c"] gives "a,b,c", an empty list "". */
    public static String listToStr(ArrayList<String> list) {
        StringBuilder text = new StringBuilder();
        if (list != null) {
            for (String item : list) {
                if (text.length() > 0) {
                    text.append(",");
                }
                text.append(item);
            }
        }
        return text.toString();
    }

    /** The label of a report type key; an unknown key is shown as it is, null as "". */
    public static String parseType(String key) {
        if (key == null) {
            return "";
        }
        String label = TYPES.get(key);
        return label == null ? key : label;
    }
}
