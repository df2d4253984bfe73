/*
 * Builds one pager page per CarInfo, showing the vehicle's plate, driver role, model name, codes
 * and four equipment icons. instantiateItem inflates a fresh page, fills it, adds it to the
 * container and returns the page view itself as the key. isViewFromObject matches on that
 * identity, and destroyItem removes the same view. Model names come from match, which searches
 * carlist by category.
 */
package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.CarInfo;

import java.util.List;

public class CarsInfoPagerAdapter extends PagerAdapter {
    /**
     * May be null, in which case getCount reports no pages.
     */
    private List<CarInfo> list;
    public List<AVObject> carlist; //装车辆信息的所有list
    private final Context context;

    public CarsInfoPagerAdapter(Context context , List<CarInfo> list , List<AVObject> carlist){
        this.list=list;
        this.context=context;
        this.carlist=carlist;

    }

    @Override
    public int getCount() {

        if(list==null){
            return 0;
        }else{
            return list.size();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    /**
     * Required because the getDrawable overload that takes a theme argument exists only from
     * Lollipop on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated without a parent; the page is attached by the addView call at the end of this
        // method.
        View rootView=LayoutInflater.from(context).inflate(R.layout.item_carsinfo_pager, null);

        TextView car_numberPlate= (TextView) rootView.findViewById(R.id.car_plate_number);
        TextView car_is_main= (TextView) rootView.findViewById(R.id.car_is_main);  //是否是主司机
        TextView car_brand= (TextView) rootView.findViewById(R.id.car_brand); //车辆品牌
        TextView car_category= (TextView) rootView.findViewById(R.id.car_category); //车辆型号类型
        TextView car_model= (TextView) rootView.findViewById(R.id.car_model); //车辆类型
        TextView car_info_loadAndLength= (TextView) rootView.findViewById(R.id.car_load_length);
        TextView car_info_truck_size= (TextView) rootView.findViewById(R.id.car_size);
        TextView car_driving_code= (TextView) rootView.findViewById(R.id.car_driving_code);
        TextView car_service_code= (TextView) rootView.findViewById(R.id.car_service_code);
        TextView car_vin_code= (TextView ) rootView.findViewById(R.id.car_vin_code);
        TextView car_engine_code= (TextView ) rootView.findViewById(R.id.car_enging_code);

        RadioButton OBD= (RadioButton) rootView.findViewById(R.id.carinfo_OBD);
        RadioButton Fuelcard= (RadioButton) rootView.findViewById(R.id.carinfo_fuelcard);
        RadioButton ETC= (RadioButton) rootView.findViewById(R.id.carinfo_ETC);
        RadioButton Container= (RadioButton) rootView.findViewById(R.id.carinfo_container);

        CarInfo carInfo=list.get(position);

        car_numberPlate.setText(carInfo.getPlate());
        // Only the exact string true gives the first label; null or any other value shows the
        // second.
        if ("true".equals(carInfo.getIsMain())){
            car_is_main.setText("主司机");
        }else{
            car_is_main.setText("副司机");
        }

        // Each icon has two drawables: the plain one when the matching field is absent, and the
        // _bule one when it is present. For fuel cards and containers, an empty list counts as
        // absent, so a car with zero fuel cards shows the plain fuel icon.
        if (carInfo.getOBD()==null){
            OBD.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.obd,null),null,null);
        }else{
            OBD.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.obd_bule,null),null,null);
        }
        if (carInfo.getETC()==null){
            ETC.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.etc,null),null,null);
        }else{
            ETC.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.etc_bule,null),null,null);
        }
        if (carInfo.getFuelCards()==null||carInfo.getFuelCards().size()==0){
            Fuelcard.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.fuel,null),null,null);
        }else{
            Fuelcard.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.fuelcard_bule,null),null,null);
        }
        if (carInfo.getContainers()==null||carInfo.getContainers().size()==0){
            Container.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.trailer,null),null,null);
        }else{
            Container.setCompoundDrawablesWithIntrinsicBounds(null,context.getResources().getDrawable(R.mipmap.container_bule,null),null,null);
        }
        car_brand.setText(carInfo.getBrand());
        car_category.setText(carInfo.getCategory());
        // The model code is shown as its cn name from carlist, or as empty text when carlist is
        // null or has no matching category.
        car_model.setText(match(carInfo.getModel()));
        car_info_loadAndLength.setText(carInfo.getLoadAndLength());
        car_info_truck_size.setText(carInfo.getTruck_size()+"升");
        car_driving_code.setText(carInfo.getDriving_code());
        car_service_code.setText(carInfo.getService_code());
        car_vin_code.setText(carInfo.getVin());
        car_engine_code.setText(carInfo.getEngine_number());

        // Adding the view here and also returning it is what lets isViewFromObject and destroyItem
        // find the same page later.
        container.addView(rootView);
        return rootView;
    }

    /**
     * Compares the model with each entry's category string and returns that entry's cn on the
     * first match.
     */
    public String match(String model) {

        if (carlist==null)
            return "";

        for (int i = 0; i <carlist.size() ; i++) {
            AVObject car=carlist.get(i);
            if (model.equals(car.getString("category"))){
               return  car.getString("cn");
            }
        }
        return "";
    }


    /**
     * Receives the object returned by instantiateItem, which is the page view itself, so it can be
     * removed directly.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
