/*
 * Shows the user's vehicles as pages in a ViewPager with a custom page transition. After reading
 * the saved Manager, it first queries the list of car models. Only when that query completes does
 * it request the first page of cars from one of two endpoints, chosen by the user's part. Each car
 * in the reply is parsed into CarInfo, written back into the Manager and saved. The pager adapter
 * is then built from the cars together with the model list.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CarsInfoPagerAdapter;
import com.ralritor.dd.ralritor.custom.PagerTransformer;
import com.ralritor.dd.ralritor.entity.CarInfo;
import com.ralritor.dd.ralritor.entity.Manager;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarInfoActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback {

    private ViewPager viewPager;    //车辆信息展示viewpager
    private CarsInfoPagerAdapter adapter;   //viewpager的adapter
    private Manager manager;        //manager实体类
    private CarInfo carInfo;        //车辆信息实体类
    private ArrayList<CarInfo> list;//实体类列表
    private Handler handler = new Handler();   //handler
    private List<AVObject> carList; //车型列表
    private List<AVObject> tripType;//线路列表



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_info);
        // manager must be loaded before getModel, since initData uses manager.getUser() to pick
        // the endpoint and onResponse stores the cars in it.
        manager = RalriTorUtils.readManager(this);
        addTitle();
        initView();
        getModel();
    }

    /**
     * 查询车型列表
     */
    private void getModel(){
        CarData.getModle(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                // The model list is kept even when e is set, and initData runs either way, so the
                // car request always follows the model query.
                carList = list;
                initData();
            }
        });
    }

    /**
     * 初始化view
     */
    private void initView() {
        list = new ArrayList<CarInfo>();
        viewPager = (ViewPager) findViewById(R.id.carinfo_pager);
        // Keeps three pages on each side of the current one alive, so swiping among nearby cars
        // does not rebuild their pages.
        viewPager.setOffscreenPageLimit(3);// 设置缓存页面的数量
        ViewPager.PageTransformer transformer = new PagerTransformer();// 自定义切图效果
        // Passing true makes the pager draw its child pages in reverse order while the transformer
        // is applied.
        viewPager.setPageTransformer(true, transformer);// 设置切图效果
    }

    /**
     * 获取车辆信息
     */
    private void initData() {
        String url;
        // Users whose part is exactly carrier, compared case-sensitively, get the first endpoint;
        // every other part, including null, gets the second.
        if ("carrier".equals(manager.getUser().getPart())){
            url = "https://api.fleet-app.example/v3/api/cars";
        }else {
            url = "https://api.fleet-app.example/v3/aapi/cars";
        }
         Http http = Http.getInstance();
        http.setCallback(this);
        Map<String,Object> param = new HashMap<String,Object>();
        // A single request for page 1 with a limit of 20 is sent, and no later pages are fetched.
        param.put("page",1);
        param.put("limit",20);
        http.get(this,url, param);
    }

    /**
     * 添加标题
     */
    private void addTitle() {
        addFragment(R.id.carinfo_title, NavigationBarFragment.newInstance(null,
                getResources().getString(R.string.all_cars), 0, 0));


    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onResponse(JSONObject result) {
        if ("success".equalsIgnoreCase(result.optString("type"))){
            try {
                JSONArray  arr = result.getJSONArray("data");
                // With an empty array the saved Manager is left as it was, but the pager below
                // still gets an adapter built on an empty list.
                if (arr == null || arr.length() == 0){

                }else {
                    // Cars are appended to list, which initView creates once. The Manager's cars
                    // are then set to that whole list before it is saved.
                    for (int i = 0; i<arr.length(); i++){
                        carInfo = JSON.parseObject(arr.get(i).toString(), CarInfo.class);
                        list.add(carInfo);
                    }
                    manager.setCars(list);
                    RalriTorUtils.saveManager(this, manager);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The adapter is set through the handler created with the activity, so the pager is
            // touched on that handler's thread. This step also runs after a JSONException, using
            // whatever cars were parsed before it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    adapter = new CarsInfoPagerAdapter(CarInfoActivity.this, list,carList);
                    viewPager.setAdapter(adapter);
                }
            });
        }
    }

    @Override
    public void setWebException(WebException e) {

    }
}
