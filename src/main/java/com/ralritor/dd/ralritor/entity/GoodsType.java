/*
 * Maps goods-type keys to display labels. goods_type builds a new HashMap of fixed entries on
 * every call, and types looks up one key in a freshly built map.
 */
package com.ralritor.dd.ralritor.entity;

import java.util.HashMap;

public class GoodsType {
    /**
     * Each call allocates a fresh map, so a caller may modify the returned map without affecting
     * later calls.
     */
    public static HashMap<String, String> goods_type() {
        HashMap<String, String> goods_type = new HashMap<>();
        goods_type.put("animal", "动物");
        goods_type.put("artwork", "艺术品");
        goods_type.put("car", "车辆");
        goods_type.put("ceramics", "陶瓷");
        goods_type.put("dangerous_goods", "危险品");
        goods_type.put("food", "食品，饮料");
        goods_type.put("grease", "油脂");
        goods_type.put("instrument", "仪器");
        goods_type.put("leather", "皮革");
        goods_type.put("metal", "金属");
        goods_type.put("minerals", "矿产品");
        goods_type.put("noble_metal", "贵金属");
        goods_type.put("paper_goods", "纸制品");
        goods_type.put("pesticide", "非危险品农药");
        goods_type.put("plant", "植物");
        goods_type.put("plastic", "塑料");
        goods_type.put("shoes", "鞋帽");
        goods_type.put("special_shape_goods", "异形件");
        goods_type.put("sundries", "sundries");
        goods_type.put("textile", "纺织品");
        goods_type.put("weapon", "武器");
        goods_type.put("wooden_production", "木制品");
        goods_type.put("others", "其他");
        return goods_type;
    }

    /**
     * Rebuilds the whole map for every lookup. Keys are case-sensitive, so types("metal") returns
     * the metal label while types("Metal"), an unknown key or null returns null.
     */
    public static String types(String key) {
        HashMap<String, String> typeMap = goods_type();
        return typeMap.get(key);
    }
}
