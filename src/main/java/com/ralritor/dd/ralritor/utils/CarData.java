/*
 * Supplies fixed vehicle reference data for selection lists, plus one remote query for vehicle
 * models. brand() parses one embedded JSON literal into an object whose "data" array holds
 * name/code pairs. series() builds an object keyed by those same four-digit brand codes, each
 * mapping to an array of name/code pairs, so a caller looks up a brand's code in the first result
 * and uses it as a key into the second. getModle() starts an asynchronous query and delivers
 * results only through the callback it is given. volume(), load() and length() return ascending
 * numeric strings, and every method builds its result anew on each call.
 */
package com.ralritor.dd.ralritor.utils;

import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so no method depends on another having been called
 * first and no call changes what a later call returns.
 */
public class CarData {
    /**
     * Parses the literal on every call, so each caller gets its own mutable JSONObject and edits
     * made by one caller never reach the next. The result has the shape
     * {"data":[{"name":...,"code":...},...]} with 64 entries whose codes run "0101", "0201", up to
     * "6401": the entry's one-based position as two digits followed by "01", so the tenth entry
     * has code "1001". It returns null only when parsing throws JSONException, so callers must
     * null-check before calling getJSONArray("data").
     */
    public static JSONObject brand(){
        try {
            // The literal must stay valid JSON. A stray quote, brace or comma inside it still
            // compiles, but then every call takes the catch path and returns null. Codes are JSON
            // strings rather than numbers, so their leading zeros survive and match the keys built
            // in series() character for character.
            return new JSONObject("{\"data\":[{\"name\":\"解放卡车\",\"code\":\"0101\"},{\"name\":\"东风商用车\",\"code\":\"0201\"},{\"name\":\"中国重汽\",\"code\":\"0301\"},{\"name\":\"陕汽重卡\",\"code\":\"0401\"},{\"name\":\"福田戴姆勒\",\"code\":\"0501\"},{\"name\":\"江淮重卡\",\"code\":\"0601\"},{\"name\":\"东风柳汽\",\"code\":\"0701\"},{\"name\":\"一汽解放青岛\",\"code\":\"0801\"},{\"name\":\"上汽依维柯红岩\",\"code\":\"0901\"},{\"name\":\"北奔重卡\",\"code\":\"1001\"},{\"name\":\"华菱重卡\",\"code\":\"1101\"},{\"name\":\"福田奥铃\",\"code\":\"1201\"},{\"name\":\"南京依维柯\",\"code\":\"1301\"},{\"name\":\"福田欧马可\",\"code\":\"1401\"},{\"name\":\"江淮汽车\",\"code\":\"1501\"},{\"name\":\"福田瑞沃\",\"code\":\"1601\"},{\"name\":\"陕汽宝华\",\"code\":\"1701\"},{\"name\":\"时代汽车\",\"code\":\"1801\"},{\"name\":\"大运重卡\",\"code\":\"1901\"},{\"name\":\"广汽日野\",\"code\":\"2001\"},{\"name\":\"奔驰\",\"code\":\"2101\"},{\"name\":\"沃尔沃\",\"code\":\"2201\"},{\"name\":\"斯堪尼亚卡车\",\"code\":\"2301\"},{\"name\":\"德国曼\",\"code\":\"2401\"},{\"name\":\"依维柯\",\"code\":\"2501\"},{\"name\":\"四川现代\",\"code\":\"2601\"},{\"name\":\"一汽柳特\",\"code\":\"2701\"},{\"name\":\"重汽王牌\",\"code\":\"2801\"},{\"name\":\"唐骏汽车\",\"code\":\"2901\"},{\"name\":\"山东五征\",\"code\":\"3001\"},{\"name\":\"东风\",\"code\":\"3101\"},{\"name\":\"江铃汽车\",\"code\":\"3201\"},{\"name\":\"庆铃汽车\",\"code\":\"3301\"},{\"name\":\"一汽通用\",\"code\":\"3401\"},{\"name\":\"达夫\",\"code\":\"3501\"},{\"name\":\"开瑞绿卡\",\"code\":\"3601\"},{\"name\":\"东沃卡车\",\"code\":\"3701\"},{\"name\":\"力帆时骏\",\"code\":\"3801\"},{\"name\":\"华晨金杯\",\"code\":\"3901\"},{\"name\":\"郑州日产\",\"code\":\"4001\"},{\"name\":\"长安重汽\",\"code\":\"4101\"},{\"name\":\"东风日产柴\",\"code\":\"4201\"},{\"name\":\"长城皮卡\",\"code\":\"4301\"},{\"name\":\"精功\",\"code\":\"4401\"},{\"name\":\"青年汽车\",\"code\":\"4501\"},{\"name\":\"徐工汽车\",\"code\":\"4601\"},{\"name\":\"福田汽车\",\"code\":\"4701\"},{\"name\":\"大众\",\"code\":\"4801\"},{\"name\":\"奥迪\",\"code\":\"4901\"},{\"name\":\"别克\",\"code\":\"5001\"},{\"name\":\"福特\",\"code\":\"5101\"},{\"name\":\"丰田\",\"code\":\"5201\"},{\"name\":\"本田\",\"code\":\"5301\"},{\"name\":\"日产\",\"code\":\"5401\"},{\"name\":\"起亚\",\"code\":\"5501\"},{\"name\":\"现代\",\"code\":\"5601\"},{\"name\":\"宝马\",\"code\":\"5701\"},{\"name\":\"奔驰\",\"code\":\"5801\"},{\"name\":\"斯巴鲁\",\"code\":\"5901\"},{\"name\":\"三菱\",\"code\":\"6001\"},{\"name\":\"雷诺\",\"code\":\"6101\"},{\"name\":\"标志\",\"code\":\"6201\"},{\"name\":\"路虎\",\"code\":\"6301\"},{\"name\":\"双龙\",\"code\":\"6401\"}]}");
        } catch (JSONException e) {
            // Only logs the stack trace; control then falls through to the null return below.
            e.printStackTrace();
        }
        // Reached only after a parse failure; a successful parse has already returned inside the
        // try.
        return null;
    }
    /**
     * Builds a map from brand code to that brand's series list. Each brand has a pair of parallel
     * arrays, one of display names (suffix n) and one of series codes (suffix c), and the name at
     * index i is paired with the code at the same index i. Series codes repeat across brands
     * ("0001" appears under many keys), so a series is identified only by its brand key together
     * with its code. The 64 keys added here are the same 64 codes that brand() returns.
     */
    public static JSONObject series(){
        // One try covers all the array setup and every put call. A JSONException from any put
        // abandons the whole object and returns null, never a partly filled map.
        try {
            // The loop that consumes this pair takes its bound from the name array and reads the
            // code array at the same index, so each code array must be at least as long as its
            // name array. A shorter one throws ArrayIndexOutOfBoundsException, which the
            // JSONException catch does not handle, and that ends the call with an exception
            // instead of null. When adding a series, append to both arrays at the same position.
            String[] series0101n = {"解放J6","解放J5","解放J4","JH6","J6F"};
            // Codes are zero-padded four-character strings. Most brands number their series upward
            // from "0001", and position in this array, not the code, decides where the series
            // appears in the output array.
            String[] series0101c = {"0001","0002","0003","0004","0005"};

            String[] series0201n = {"东风天龙","东风天锦","东风大力神","天龙旗舰"};
            String[] series0201c = {"0001","0002","0003","0004"};

            String[] series0301n = {"D7B","豪沃A7","斯太尔王","斯太尔","黄河少帅","重汽金王子","重汽豪骏","汇众","豪瀚","威泺","重汽新黄河","HOWO轻卡", "SITRAK", "HOWO-T7", "HOWO-T5", "M5G"};
            String[] series0301c = {"0001","0002","0003","0004","0005","0006","0007","0008","0009","0010","0011","0012","0013","0014","0015","0016","0017"};

            String[] series0401n = {"陕汽德龙","陕汽奥龙","德龙F3000","德龙M3000","德龙X3000"};
            String[] series0401c = {"0001","0002","0003","0004","0005"};

            String[] series0501n = {"欧曼GTL","欧曼ETX","欧曼VT"};
            String[] series0501c = {"0001","0002","0003"};

            String[] series0601n = {"格尔发"};
            String[] series0601c = {"0001"};

            String[] series0701n = {"霸龙M5","乘龙M3","东风龙卡","霸龙M7"};
            String[] series0701c = {"0001","0002","0003","0004"};

            String[] series0801n = {"天V","龙V","虎V","悍V"};
            String[] series0801c = {"0001","0002","0003","0004"};

            String[] series0901n = {"红岩杰狮","红岩特霸","新大康","红岩金刚","红岩斯太尔","红岩新金刚"};
            String[] series0901c = {"0001","0002","0003","0004","0005","0006"};

            String[] series1001n = {"北奔V3","北奔NG80"};
            String[] series1001c = {"0001","0002"};

            String[] series1101n = {"华菱星凯马","华菱之星","华菱重卡"};
            String[] series1101c = {"0001","0002","0003"};

            String[] series1201n = {"奥铃CTX","奥铃TX","奥铃捷运","奥铃CNG"};
            String[] series1201c = {"0001","0002","0003","0004"};

            String[] series1301n = {"跃进汽车","超越","依维柯"};
            String[] series1301c = {"0001","0002","0003"};

            String[] series1401n = {"欧马可1系","欧马可3系","欧马可5系"};
            String[] series1401c = {"0001","0002","0003"};

            String[] series1501n = {"江淮铃","江淮好运","江淮帅铃","威司达"};
            String[] series1501c = {"0001","0002","0003","0004"};

            String[] series1601n = {"瑞沃卡车","时代金刚","时代骁运","瑞沃中驰","时代中驰"};
            String[] series1601c = {"0001","0002","0003","0004","0005"};

            String[] series1701n = {"宝华华锐","宝华华康","陕汽华山","宝华M6系列","陕汽轩德"};
            String[] series1701c = {"0001","0002","0003","0004","0005"};

            String[] series1801n = {"驭菱","领航","小卡之星","宝瑞","康瑞","捷顺","伽途"};
            String[] series1801c = {"0001","0002","0003","0004","0005","0006","0007"};

            String[] series1901n = {"重卡","川路祥运","大运祥运","大运吉运","大运祺运"};
            String[] series1901c = {"0001","0002","0003","0004","0005"};

            String[] series2001n = {"广汽日野700","广汽日野300J","广汽日野320D","广汽日野270Y"};
            String[] series2001c = {"0001","0002","0003","0004"};

            String[] series2101n = {"奔驰Actros","奔驰Axor","奔驰Atego","奔驰Econic","奔驰乌尼莫克","奔驰Zetros"};
            String[] series2101c = {"0001","0002","0003","0004","0005","0006"};

            String[] series2201n = {"沃尔沃FM","沃尔沃FH","沃尔沃FMX","沃尔沃FE","沃尔沃V60"};
            // Codes within one brand need not be consecutive; the final entry here breaks the run,
            // so callers must treat a code as opaque text rather than derive it from its position.
            String[] series2201c = {"0001","0002","0003","0004","1001"};

            String[] series2301n = {"斯堪尼亚新R系列","斯堪尼亚P系列","斯堪尼亚G系列"};
            String[] series2301c = {"0001","0002","0003"};

            String[] series2401n = {"曼TGA","曼TGX","曼TGM","曼TGL","曼TGS"};
            String[] series2401c = {"0001","0002","0003","0004","0005"};

            String[] series2501n = {"New Daily","Trakker","EuroCargo","Stralis","Astra"};
            String[] series2501c = {"0001","0002","0003","0004","0005"};

            String[] series2601n = {"瑞康","瑞越","创虎"};
            String[] series2601c = {"0001","0002","0003"};

            String[] series2701n = {"141系列","运财王","安捷重卡"};
            String[] series2701c = {"0001","0002","0003"};

            String[] series2801n = {"717","737","757","777","W5系列"};
            String[] series2801c = {"0001","0002","0003","0004","0005"};

            String[] series2901n = {"T3","小宝马","小金刚"};
            String[] series2901c = {"0001","0002","0003"};

            // A single-entry pair makes its loop run once and yields a one-element array. An empty
            // name array would still add the brand key, with an empty JSONArray, so consumers must
            // handle a brand with zero series.
            String[] series3001n = {"五征奥驰"};
            String[] series3001c = {"0001"};

            String[] series3101n = {"东风康霸","东风多利卡","东风福瑞卡","东风金刚","东风劲诺","东风劲卡","东风凯普特"};
            String[] series3101c = {"0001","0002","0003","0004","0005","0006","0007"};

            String[] series3201n = {"江铃宝典","江铃凯运","江铃凯威","江铃JMC","江铃凯锐","江铃顺达"};
            String[] series3201c = {"0001","0002","0003","0004","0005","0006"};

            String[] series3301n = {"庆铃F系列","庆铃P430","庆铃700P","庆铃FTR","庆铃600P","庆铃100p","庆铃皮卡"};
            String[] series3301c = {"0001","0002","0003","0004","0005","0006","0007"};

            String[] series3401n = {"解放霸铃","解放金铃","解放微卡","解放501","解放2012","坤程","S230公狮","F330速豹"};
            String[] series3401c = {"0001","0002","0003","0004","0005","0006","0007","0008"};

            String[] series3501n = {"XF","达夫LF","CF"};
            String[] series3501c = {"0001","0002","0003"};

            String[] series3601n = {"绿卡S","绿卡C","绿卡T"};
            String[] series3601c = {"0001","0002","0003"};

            String[] series3701n = {"酷腾"};
            String[] series3701c = {"0001"};

            String[] series3801n = {"铂骏（PROJEN)","格奥雷","凯沃达","斯卡特"};
            String[] series3801c = {"0001","0002","0003","0004"};

            String[] series3901n = {"华晨金杯"};
            String[] series3901c = {"0001"};

            String[] series4001n = {"凯普斯达","郑州日产皮卡"};
            String[] series4001c = {"0001","0002"};

            String[] series4101n = {"长安重汽M系列","长安重汽F系列"};
            String[] series4101c = {"0001","0002"};

            String[] series4201n = {"东风日产柴459系列","优迪狮","优迪骐","东风日产柴452系列"};
            String[] series4201c = {"0001","0002","0003","0004"};

            String[] series4301n = {"长城风骏","长城金迪尔"};
            String[] series4301c = {"0001","0002"};

            String[] series4401n = {"精功远力","精功远征","精功远航","精功远程"};
            String[] series4401c = {"0001","0002","0003","0004"};

            String[] series4501n = {"青年曼卡"};
            String[] series4501c = {"0001"};

            String[] series4601n = {"祺龙","瑞龙","徐工","漢風"};
            String[] series4601c = {"0001","0002","0003","0004"};

            String[] series4701n = {"雷萨"};
            String[] series4701c = {"0001"};

            String[] series4801n = {"朗逸"};
            // From this brand onward, series codes start at "1001" rather than "0001". Comparing
            // codes as strings keeps this working, while parsing them to int and expecting a start
            // at 1 would not.
            String[] series4801c = {"1001"};

            String[] series4901n = {"奥迪A3"};
            String[] series4901c = {"1001"};

            String[] series5001n = {"英朗 XT"};
            String[] series5001c = {"1001"};

            String[] series5101n = {"福克斯"};
            String[] series5101c = {"1001"};

            String[] series5201n = {"逸致"};
            String[] series5201c = {"1001"};

            String[] series5301n = {"雅阁","锋范","飞度","思域"};
            String[] series5301c = {"1001","1002","1003","1004"};

            String[] series5401n = {"天籁"};
            String[] series5401c = {"1001"};

            String[] series5501n = {"k5"};
            String[] series5501c = {"1001"};

            String[] series5601n = {"朗动"};
            String[] series5601c = {"1001"};

            String[] series5701n = {"宝马X1"};
            String[] series5701c = {"1001"};

            String[] series5801n = {"奔驰C200"};
            String[] series5801c = {"1001"};

            String[] series5901n = {"傲虎"};
            String[] series5901c = {"1001"};

            String[] series6001n = {"翼神"};
            String[] series6001c = {"1001"};

            String[] series6101n = {"卡宾"};
            String[] series6101c = {"1001"};

            String[] series6201n = {"标志308S"};
            String[] series6201c = {"1001"};

            String[] series6301n = {"神行者"};
            String[] series6301c = {"1001"};

            String[] series6401n = {"爱腾"};
            String[] series6401c = {"1001"};


            // Result container whose keys are brand codes and whose values are JSONArrays of
            // {"name","code"} objects. JSONObject.put replaces any existing value under the same
            // key, so each brand key must be put only once below, or the earlier list is silently
            // lost.
            JSONObject series = new JSONObject();

            JSONArray arr0101 = new JSONArray();
            // Builds one object per index and appends it in order. For key "0101" the name array
            // has five entries, so the result is a five-element array whose first object carries
            // code "0001" and whose last carries "0005".
            for(int i = 0; i<series0101n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0101n[i]);
                ser.put("code", series0101c[i]);
                arr0101.put(ser);
            }
            // Attaches the finished array under the brand key. The key string must equal the
            // brand's code in brand() exactly, leading zero included, or a lookup by that code
            // finds nothing.
            series.put("0101",arr0101);

            JSONArray arr0201 = new JSONArray();
            for(int i = 0; i<series0201n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0201n[i]);
                ser.put("code", series0201c[i]);
                arr0201.put(ser);
            }
            series.put("0201",arr0201);

            // Every block from here to the end of the method repeats the same three steps: create
            // an array, fill it from one name/code pair, put it under the brand key. Each block
            // uses its own fresh JSONArray, so no series list is shared between brands.
            JSONArray arr0301 = new JSONArray();
            for(int i = 0; i<series0301n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0301n[i]);
                ser.put("code", series0301c[i]);
                arr0301.put(ser);
            }
            series.put("0301",arr0301);

            JSONArray arr0401 = new JSONArray();
            for(int i = 0; i<series0401n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0401n[i]);
                ser.put("code", series0401c[i]);
                arr0401.put(ser);
            }
            series.put("0401",arr0401);

            JSONArray arr0501 = new JSONArray();
            for(int i = 0; i<series0501n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0501n[i]);
                ser.put("code", series0501c[i]);
                arr0501.put(ser);
            }
            series.put("0501",arr0501);

            JSONArray arr0601 = new JSONArray();
            for(int i = 0; i<series0601n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0601n[i]);
                ser.put("code", series0601c[i]);
                arr0601.put(ser);
            }
            series.put("0601",arr0601);

            JSONArray arr0701 = new JSONArray();
            for(int i = 0; i<series0701n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0701n[i]);
                ser.put("code", series0701c[i]);
                arr0701.put(ser);
            }
            series.put("0701",arr0701);

            JSONArray arr0801 = new JSONArray();
            for(int i = 0; i<series0801n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0801n[i]);
                ser.put("code", series0801c[i]);
                arr0801.put(ser);
            }
            series.put("0801",arr0801);

            JSONArray arr0901 = new JSONArray();
            for(int i = 0; i<series0901n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series0901n[i]);
                ser.put("code", series0901c[i]);
                arr0901.put(ser);
            }
            series.put("0901",arr0901);

            JSONArray arr1001 = new JSONArray();
            for(int i = 0; i<series1001n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1001n[i]);
                ser.put("code", series1001c[i]);
                arr1001.put(ser);
            }
            series.put("1001",arr1001);

            JSONArray arr1101 = new JSONArray();
            for(int i = 0; i<series1101n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1101n[i]);
                ser.put("code", series1101c[i]);
                arr1101.put(ser);
            }
            series.put("1101",arr1101);

            JSONArray arr1201 = new JSONArray();
            for(int i = 0; i<series1201n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1201n[i]);
                ser.put("code", series1201c[i]);
                arr1201.put(ser);
            }
            series.put("1201",arr1201);

            JSONArray arr1301 = new JSONArray();
            for(int i = 0; i<series1301n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1301n[i]);
                ser.put("code", series1301c[i]);
                arr1301.put(ser);
            }
            series.put("1301",arr1301);

            JSONArray arr1401 = new JSONArray();
            for(int i = 0; i<series1401n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1401n[i]);
                ser.put("code", series1401c[i]);
                arr1401.put(ser);
            }
            series.put("1401",arr1401);

            JSONArray arr1501 = new JSONArray();
            for(int i = 0; i<series1501n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1501n[i]);
                ser.put("code", series1501c[i]);
                arr1501.put(ser);
            }
            series.put("1501",arr1501);

            JSONArray arr1601 = new JSONArray();
            for(int i = 0; i<series1601n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1601n[i]);
                ser.put("code", series1601c[i]);
                arr1601.put(ser);
            }
            series.put("1601",arr1601);

            JSONArray arr1701 = new JSONArray();
            for(int i = 0; i<series1701n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1701n[i]);
                ser.put("code", series1701c[i]);
                arr1701.put(ser);
            }
            series.put("1701",arr1701);

            JSONArray arr1801 = new JSONArray();
            for(int i = 0; i<series1801n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1801n[i]);
                ser.put("code", series1801c[i]);
                arr1801.put(ser);
            }
            series.put("1801",arr1801);

            JSONArray arr1901 = new JSONArray();
            for(int i = 0; i<series1901n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series1901n[i]);
                ser.put("code", series1901c[i]);
                arr1901.put(ser);
            }
            series.put("1901",arr1901);

            JSONArray arr2001 = new JSONArray();
            for(int i = 0; i<series2001n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2001n[i]);
                ser.put("code", series2001c[i]);
                arr2001.put(ser);
            }
            series.put("2001",arr2001);

            JSONArray arr2101 = new JSONArray();
            for(int i = 0; i<series2101n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2101n[i]);
                ser.put("code", series2101c[i]);
                arr2101.put(ser);
            }
            series.put("2101",arr2101);

            JSONArray arr2201 = new JSONArray();
            for(int i = 0; i<series2201n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2201n[i]);
                ser.put("code", series2201c[i]);
                arr2201.put(ser);
            }
            series.put("2201",arr2201);

            JSONArray arr2301 = new JSONArray();
            for(int i = 0; i<series2301n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2301n[i]);
                ser.put("code", series2301c[i]);
                arr2301.put(ser);
            }
            series.put("2301",arr2301);

            JSONArray arr2401 = new JSONArray();
            for(int i = 0; i<series2401n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2401n[i]);
                ser.put("code", series2401c[i]);
                arr2401.put(ser);
            }
            series.put("2401",arr2401);

            JSONArray arr2501 = new JSONArray();
            for(int i = 0; i<series2501n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2501n[i]);
                ser.put("code", series2501c[i]);
                arr2501.put(ser);
            }
            series.put("2501",arr2501);

            JSONArray arr2601 = new JSONArray();
            for(int i = 0; i<series2601n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2601n[i]);
                ser.put("code", series2601c[i]);
                arr2601.put(ser);
            }
            series.put("2601",arr2601);

            JSONArray arr2701 = new JSONArray();
            for(int i = 0; i<series2701n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2701n[i]);
                ser.put("code", series2701c[i]);
                arr2701.put(ser);
            }
            series.put("2701",arr2701);

            JSONArray arr2801 = new JSONArray();
            for(int i = 0; i<series2801n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2801n[i]);
                ser.put("code", series2801c[i]);
                arr2801.put(ser);
            }
            series.put("2801",arr2801);

            JSONArray arr2901 = new JSONArray();
            for(int i = 0; i<series2901n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series2901n[i]);
                ser.put("code", series2901c[i]);
                arr2901.put(ser);
            }
            series.put("2901",arr2901);

            // Each block adds its key only after its loop finishes. An exception thrown mid-loop
            // therefore leaves that key absent, and the whole method returns null anyway.
            JSONArray arr3001 = new JSONArray();
            for(int i = 0; i<series3001n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3001n[i]);
                ser.put("code", series3001c[i]);
                arr3001.put(ser);
            }
            series.put("3001",arr3001);

            JSONArray arr3101 = new JSONArray();
            for(int i = 0; i<series3101n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3101n[i]);
                ser.put("code", series3101c[i]);
                arr3101.put(ser);
            }
            series.put("3101",arr3101);

            JSONArray arr3201 = new JSONArray();
            for(int i = 0; i<series3201n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3201n[i]);
                ser.put("code", series3201c[i]);
                arr3201.put(ser);
            }
            series.put("3201",arr3201);

            JSONArray arr3301 = new JSONArray();
            for(int i = 0; i<series3301n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3301n[i]);
                ser.put("code", series3301c[i]);
                arr3301.put(ser);
            }
            series.put("3301",arr3301);

            JSONArray arr3401 = new JSONArray();
            for(int i = 0; i<series3401n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3401n[i]);
                ser.put("code", series3401c[i]);
                arr3401.put(ser);
            }
            series.put("3401",arr3401);

            JSONArray arr3501 = new JSONArray();
            for(int i = 0; i<series3501n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3501n[i]);
                ser.put("code", series3501c[i]);
                arr3501.put(ser);
            }
            series.put("3501",arr3501);

            JSONArray arr3601 = new JSONArray();
            for(int i = 0; i<series3601n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3601n[i]);
                ser.put("code", series3601c[i]);
                arr3601.put(ser);
            }
            series.put("3601",arr3601);

            JSONArray arr3701 = new JSONArray();
            for(int i = 0; i<series3701n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3701n[i]);
                ser.put("code", series3701c[i]);
                arr3701.put(ser);
            }
            series.put("3701",arr3701);

            JSONArray arr3801 = new JSONArray();
            for(int i = 0; i<series3801n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3801n[i]);
                ser.put("code", series3801c[i]);
                arr3801.put(ser);
            }
            series.put("3801",arr3801);

            JSONArray arr3901 = new JSONArray();
            for(int i = 0; i<series3901n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series3901n[i]);
                ser.put("code", series3901c[i]);
                arr3901.put(ser);
            }
            series.put("3901",arr3901);

            JSONArray arr4001 = new JSONArray();
            for(int i = 0; i<series4001n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4001n[i]);
                ser.put("code", series4001c[i]);
                arr4001.put(ser);
            }
            series.put("4001",arr4001);

            JSONArray arr4101 = new JSONArray();
            for(int i = 0; i<series4101n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4101n[i]);
                ser.put("code", series4101c[i]);
                arr4101.put(ser);
            }
            series.put("4101",arr4101);

            JSONArray arr4201 = new JSONArray();
            for(int i = 0; i<series4201n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4201n[i]);
                ser.put("code", series4201c[i]);
                arr4201.put(ser);
            }
            series.put("4201",arr4201);

            JSONArray arr4301 = new JSONArray();
            for(int i = 0; i<series4301n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4301n[i]);
                ser.put("code", series4301c[i]);
                arr4301.put(ser);
            }
            series.put("4301",arr4301);

            JSONArray arr4401 = new JSONArray();
            for(int i = 0; i<series4401n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4401n[i]);
                ser.put("code", series4401c[i]);
                arr4401.put(ser);
            }
            series.put("4401",arr4401);

            JSONArray arr4501 = new JSONArray();
            for(int i = 0; i<series4501n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4501n[i]);
                ser.put("code", series4501c[i]);
                arr4501.put(ser);
            }
            series.put("4501",arr4501);

            JSONArray arr4601 = new JSONArray();
            for(int i = 0; i<series4601n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4601n[i]);
                ser.put("code", series4601c[i]);
                arr4601.put(ser);
            }
            series.put("4601",arr4601);

            JSONArray arr4701 = new JSONArray();
            for(int i = 0; i<series4701n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4701n[i]);
                ser.put("code", series4701c[i]);
                arr4701.put(ser);
            }
            series.put("4701",arr4701);

            // This and the following brands mostly have a single series, so their arrays usually
            // have one element, and their codes follow the "1001" numbering noted above.
            JSONArray arr4801 = new JSONArray();
            for(int i = 0; i<series4801n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4801n[i]);
                ser.put("code", series4801c[i]);
                arr4801.put(ser);
            }
            series.put("4801",arr4801);

            JSONArray arr4901 = new JSONArray();
            for(int i = 0; i<series4901n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series4901n[i]);
                ser.put("code", series4901c[i]);
                arr4901.put(ser);
            }
            series.put("4901",arr4901);

            JSONArray arr5001 = new JSONArray();
            for(int i = 0; i<series5001n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5001n[i]);
                ser.put("code", series5001c[i]);
                arr5001.put(ser);
            }
            series.put("5001",arr5001);

            JSONArray arr5101 = new JSONArray();
            for(int i = 0; i<series5101n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5101n[i]);
                ser.put("code", series5101c[i]);
                arr5101.put(ser);
            }
            series.put("5101",arr5101);

            JSONArray arr5201 = new JSONArray();
            for(int i = 0; i<series5201n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5201n[i]);
                ser.put("code", series5201c[i]);
                arr5201.put(ser);
            }
            series.put("5201",arr5201);

            JSONArray arr5301 = new JSONArray();
            for(int i = 0; i<series5301n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5301n[i]);
                ser.put("code", series5301c[i]);
                arr5301.put(ser);
            }
            series.put("5301",arr5301);

            JSONArray arr5401 = new JSONArray();
            for(int i = 0; i<series5401n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5401n[i]);
                ser.put("code", series5401c[i]);
                arr5401.put(ser);
            }
            series.put("5401",arr5401);

            JSONArray arr5501 = new JSONArray();
            for(int i = 0; i<series5501n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5501n[i]);
                ser.put("code", series5501c[i]);
                arr5501.put(ser);
            }
            series.put("5501",arr5501);

            JSONArray arr5601 = new JSONArray();
            for(int i = 0; i<series5601n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5601n[i]);
                ser.put("code", series5601c[i]);
                arr5601.put(ser);
            }
            series.put("5601",arr5601);

            JSONArray arr5701 = new JSONArray();
            for(int i = 0; i<series5701n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5701n[i]);
                ser.put("code", series5701c[i]);
                arr5701.put(ser);
            }
            series.put("5701",arr5701);

            JSONArray arr5801 = new JSONArray();
            for(int i = 0; i<series5801n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5801n[i]);
                ser.put("code", series5801c[i]);
                arr5801.put(ser);
            }
            series.put("5801",arr5801);

            JSONArray arr5901 = new JSONArray();
            for(int i = 0; i<series5901n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series5901n[i]);
                ser.put("code", series5901c[i]);
                arr5901.put(ser);
            }
            series.put("5901",arr5901);

            JSONArray arr6001 = new JSONArray();
            for(int i = 0; i<series6001n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series6001n[i]);
                ser.put("code", series6001c[i]);
                arr6001.put(ser);
            }
            series.put("6001",arr6001);

            JSONArray arr6101 = new JSONArray();
            for(int i = 0; i<series6101n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series6101n[i]);
                ser.put("code", series6101c[i]);
                arr6101.put(ser);
            }
            series.put("6101",arr6101);

            JSONArray arr6201 = new JSONArray();
            for(int i = 0; i<series6201n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series6201n[i]);
                ser.put("code", series6201c[i]);
                arr6201.put(ser);
            }
            series.put("6201",arr6201);

            JSONArray arr6301 = new JSONArray();
            for(int i = 0; i<series6301n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series6301n[i]);
                ser.put("code", series6301c[i]);
                arr6301.put(ser);
            }
            series.put("6301",arr6301);

            JSONArray arr6401 = new JSONArray();
            for(int i = 0; i<series6401n.length; i++) {
                JSONObject ser = new JSONObject();
                ser.put("name", series6401n[i]);
                ser.put("code", series6401c[i]);
                arr6401.put(ser);
            }
            // Last key. A new brand needs its own array pair, a loop and a put before the return
            // below, plus an entry with the same code in the literal parsed by brand(); otherwise
            // the two results stop matching.
            series.put("6401",arr6401);

            // Returned only when every put succeeded; the object then holds one key per brand
            // code, 64 in all.
            return series;
        }catch (JSONException e){
            // Only logs; control falls through to the null return below.
            e.printStackTrace();
        }
        // Null is the only failure signal, so callers must check for it before calling
        // getJSONArray on a brand key.
        return  null;
    }

    /**
     * Queries the remote "CarModel" class for objects that have a "cn" field and hands the outcome
     * to find. The method returns as soon as the request is started; the list of objects, or an
     * exception, arrives later in the callback's done method, so callers must not expect any data
     * when this method returns. The cache settings are applied before findInBackground because
     * that call is what starts the request.
     */
    public static void getModle(FindCallback<AVObject> find){
        // The class name is matched against the server-side class name exactly, so a spelling or
        // case difference yields no objects rather than a compile error.
        AVQuery<AVObject> query = new AVQuery<>("CarModel");
        // Sets how long a cached result may be reused for this query. The value is passed to the
        // library unchanged, and only cache-reading policies consult it.
        query.setMaxCacheAge(8640000L);
        // NETWORK_ELSE_CACHE tries the network first and falls back to a cached result only when
        // the network request fails. An offline caller may therefore receive older data, and with
        // nothing cached it receives an error in the callback.
        query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
        // Adds a filter on the field's presence only. Objects lacking "cn" are left out whatever
        // their other fields hold, so callers reading "cn" from the results can rely on it being
        // set.
        query.whereExists("cn");
        // Runs the query off the calling thread; find receives the results together with a null
        // exception on success, or an exception when both network and cache fail.
        query.findInBackground(find);
    }

    /**
     * The array initializer creates a new array on every call, so callers may sort or overwrite
     * the returned array without changing what later calls return. It holds 32 values in ascending
     * numeric order, from "45" to "600".
     */
    public static String[] volume(){
        // The values are strings, so ordering them as text differs from ordering them as numbers:
        // "600" sorts before "96" because '6' precedes '9'. Parse with Integer.parseInt or
        // Double.parseDouble before comparing or doing arithmetic. New values must be inserted at
        // their numeric position to keep the list ascending.
        String[] volume ={"45","50","60","70","72","75","77","80","85","90","96","100","120","127","130","140","150","160","180","200","210","220","240","260","280","300","310","320","350","380","400","600"};
        // Returns the fresh array itself; no copy is needed because nothing else holds a reference
        // to it.
        return volume;
    }
    /**
     * Like volume(), builds a new array per call. It holds 29 ascending whole-number strings from
     * "2" to "55".
     */
    public static String[] load(){
        // All entries are integers written without decimals, so Integer.parseInt accepts every
        // one; inserting a decimal value here would break callers that parse with it.
        String[] load ={"2","3","4","5","6","7","8","10","12","13","15","18","20","25","28","30","32","33","34","35","36","37","38","40","42","45","48","50","55"};
        return load;
    }
    /**
     * Builds a new array per call holding 35 ascending values from "3" to "23", mixing whole
     * numbers such as "4" with decimals such as "4.2".
     */
    public static String[] length(){
        // Because entries like "3.6" and "13.5" are decimals, Integer.parseInt throws
        // NumberFormatException on them; Double.parseDouble handles every entry. Text order also
        // differs from numeric order here, since "10" sorts before "3".
        String[] length ={"3","3.6","4","4.2","4.8","5","5.2","5.5","5.8","6.2","6.5","6.8","7.2","7.6","7.8","8","8.6","9.6","10","11.5","12","13","13.5","15","16","16.5","17","17.5","18.5","20","20.5","21","21.5","22","23"};
        // Returns the fresh array; an edit made by one caller is never seen by the next call.
        return length;
    }

}
