/*
 * Builds a cost, extra-fee, damage or accident report for the record whose ID arrives in the
 * launching intent, and posts it with up to three photos. The "where" extra picks the title and
 * visible rows here, and in submit it picks the checks, keys and URL. The rest of the state builds
 * up across callbacks: the location listener fills addr, latitude and longitude, the type picker's
 * result fills map_key, and camera results append file paths to pathes, which chackPhoto redraws.
 * onResponse closes the screen only once the server reports success.
 */
package com.ralritor.dd.ralritor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.PermissionUtils;
import com.ralritor.dd.ralritor.utils.StringUtil;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ReportActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback {


    /**
     * These fields are filled by ButterKnife.bind in onCreate; code that runs before that call
     * sees them as null.
     */
    @Bind(R.id.report_type_name)
    TextView type_name;
    @Bind(R.id.report_type_text)
    TextView type_text;
    @Bind(R.id.report_type)
    RelativeLayout type;
    @Bind(R.id.report_cost)
    RelativeLayout cost_num_line;
    @Bind(R.id.report_change_addr)
    TextView changeAddr;
    @Bind(R.id.report_addr)
    TextView address;
    @Bind(R.id.report_submit)
    Button submit;
    @Bind(R.id.report_cost_edit)
    EditText costEdit;
    @Bind(R.id.report_note)
    EditText note;
    @Bind(R.id.report_photo_count)
    TextView reportPhotoCount;
    @Bind(R.id.report_del_1)
    ImageView reportDel1;
    @Bind(R.id.report_photo_1)
    ImageView reportPhoto1;
    @Bind(R.id.report_layout_1)
    RelativeLayout reportLayout1;
    @Bind(R.id.report_del_2)
    ImageView reportDel2;
    @Bind(R.id.report_photo_2)
    ImageView reportPhoto2;
    @Bind(R.id.report_layout_2)
    RelativeLayout reportLayout2;
    @Bind(R.id.report_del_3)
    ImageView reportDel3;
    @Bind(R.id.report_photo_3)
    ImageView reportPhoto3;
    @Bind(R.id.report_layout_3)
    RelativeLayout reportLayout3;
    @Bind(R.id.report_photo_4)
    ImageView reportPhoto4;
    @Bind(R.id.report_layout_4)
    RelativeLayout reportLayout4;
    @Bind(R.id.report_layout_5)
    RelativeLayout reportLayout5;


    private String title;
    private String where;
    /**
     * Taken from the launching intent; it is used to build the report URLs and is passed on to the
     * history screen.
     */
    private String ID;
    private Intent intent;
    private Http http;
    private HashMap<String, Object> params;
    private HashMap<String, String> img_urls;
    /**
     * Local paths of the photos taken, in display order: index i is shown in slot i+1 and uploaded
     * under the key "photo"+i. chackPhoto handles sizes 0 to 3.
     */
    private ArrayList<String> pathes;
    private String request_url = "";
    /**
     * The key returned by the type picker; submit refuses to send while it is null or empty.
     */
    private String map_key;

    private String addr;
    private String latitude;
    private String longitude;
    private String img_url;
    /**
     * Set just before the camera starts, and read back in onActivityResult to find the captured
     * file.
     */
    private String mPublicPhotoPath;

    /**
     * Each successful fix overwrites addr, latitude and longitude; a failed one (no signal,
     * location off) keeps the last. Until the first fix arrives they stay null, and submit sends
     * whatever they hold at that moment.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation.getErrorCode() != 0) {
                return;
            }
            address.setText(aMapLocation.getAddress().toString());
            addr = aMapLocation.getAddress();
            // Coordinates are kept as strings by concatenating with "", so 31.23 becomes "31.23"
            // and is sent in that form.
            latitude = aMapLocation.getLatitude() + "";
            longitude = aMapLocation.getLongitude() + "";
        }
    };

    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    /**
     * Read once in onCreate. The camera branch takes the FileProvider authority from its
     * meta-data, so if the lookup fails it stays null.
     */
    private PackageItemInfo appInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: bind must come before initView and initTitleText, which touch bound
        // views, and initTitleText must come before addTitle, which uses the title it sets.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        PermissionUtils.verifyStoragePermissions(this);
        StringUtil.checkfile();
        initView();
        initTitleText();
        addTitle();
        initLocation();
        try {
            appInfo = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        // The phone input type brings up a numeric keypad for the amount; submit still checks the
        // text against a pattern.
        costEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        pathes = new ArrayList<>();
    }

    /**
     * 初始化标题
     */
    private void initTitleText() {
        where = getIntent().getStringExtra("where");
        ID = getIntent().getStringExtra("ID");
        // A String switch throws NullPointerException when the "where" extra is absent, so callers
        // must always pass it. An unknown value leaves title null and the row unchanged. Only the
        // two cost kinds show the amount row.
        switch (where) {
            case "cost":
                title = getString(R.string.report_cost);
                cost_num_line.setVisibility(View.VISIBLE);
                type_name.setText("费用类型");
                break;
            case "extraFee":
                title = getString(R.string.report_additionanlCost);
                cost_num_line.setVisibility(View.VISIBLE);
                type_name.setText("费用类型");
                break;
            case "damage":
                title = getString(R.string.report_damage);
                type_name.setText("货损类型");
                break;
            case "accident":
                title = getString(R.string.report_event);
                type_name.setText("事件类型");
                break;
        }
    }

    /**
     * 添加标题
     */
    private void addTitle() {
        // Puts the history icon on the right side; tapping it arrives in onRightClicked.
        addFragment(R.id.report_title, NavigationBarFragment.newInstance(BitmapFactory.decodeResource(getResources(), R.mipmap.report_history), title, 0, 0));
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    /**
     * 查看历史
     */
    @Override
    public void onRightClicked() {
        // Passes the same where and ID, so the history screen can list reports of this kind for
        // this record.
        Intent intent = new Intent(this, ReportHistoryActivity.class);
        intent.putExtra("where", where);
        intent.putExtra("ID", ID);
        startActivity(intent);
    }

    @OnClick({R.id.report_type, R.id.report_change_addr, R.id.report_submit, R.id.report_photo_4, R.id.report_photo_1, R.id.report_photo_2, R.id.report_photo_3, R.id.report_del_1, R.id.report_del_2, R.id.report_del_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.report_type://选择类型
                intent = new Intent(this, SelectReportTypeActivity.class);
                intent.putExtra("where", where);
                // The chosen type comes back in onActivityResult under this request code.
                startActivityForResult(intent, RalriTorCodeConfig.REQUEST_SELECT_REPORT_TYPE);
                break;
            case R.id.report_change_addr://更新定位
                // Running initLocation again replaces the client, so the shown address changes
                // when the new fix arrives.
                initLocation();
                break;
            case R.id.report_submit://提交报备
                submit();
                break;
            case R.id.report_photo_4://拍照
                // Without camera permission only a dialog appears and nothing is started.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    HPAlertDialogUtils.cardDialog(ReportActivity.this, getResources().getString(R.string.tip_5));
                } else {
                    File photo = null;
                    try {
                        // If the file cannot be created, photo stays null and the camera is not
                        // started.
                        photo = StringUtil.createPublicImageFile();
                        mPublicPhotoPath = photo.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (photo != null) {
                        //设置Action为拍照
                        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The read grant and a content Uri from the FileProvider let the camera
                        // app write the image into the prepared file. onActivityResult then reads
                        // that file by its path.
                        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
                        Uri uri = FileProvider.getUriForFile(ReportActivity.this, appInfo.metaData.getString("FILE_PRO_NAME"), photo);//通过FileProvider创建一个content类型的Uri
                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);// 获取到的图片路径
                        startActivityForResult(captureIntent, RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO);
                    }
                }
                break;
            case R.id.report_photo_1://查看大图
                // Preview positions are 0-based, matching each slot's index in pathes.
                bigPicture(0);
                break;
            case R.id.report_photo_2:
                bigPicture(1);
                break;
            case R.id.report_photo_3:
                bigPicture(2);
                break;
            case R.id.report_del_1://删除照片
                // Removing shifts later photos down: deleting the first of three makes the old
                // second photo index 0. chackPhoto then redraws every slot from the list.
                pathes.remove(0);
                chackPhoto();
                break;
            case R.id.report_del_2:
                pathes.remove(1);
                chackPhoto();
                break;
            case R.id.report_del_3:
                pathes.remove(2);
                chackPhoto();
                break;
        }
    }

    /**
     * 查看大图
     */
    private void bigPicture(int position) {
        intent = new Intent(this, BigPictureActivity.class);
        // The whole list goes with the tapped index, so the preview can open at that photo. The
        // extra names must match what the preview screen reads.
        intent.putExtra("imageUrl", pathes);
        intent.putExtra("postion", position);
        startActivity(intent);
    }

    /**
     * 提交信息
     */
    private void submit() {
        http = Http.getInstance();
        http.setCallback(this);
        // New maps are made on every attempt, so nothing from an earlier submit carries over.
        params = new HashMap<>();
        img_urls = new HashMap<>();
        switch (where) {
            case "cost":
                // Each branch checks its input first and returns after a toast, so no request is
                // sent until its checks pass.
                if (map_key == null || "".equalsIgnoreCase(map_key)) {
                    Toast.makeText(this, getResources().getString(R.string.select_cost_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The amount must be digits with an optional fraction of 1 to 6 digits: "12" and
                // "12.50" pass, while "12.", ".5" and "-3" fail. The extra-fee branch allows only
                // 1 to 3 decimal digits, so "1.2345" passes here but not there.
                if (!costEdit.getText().toString().trim().matches("^[0-9]+(\\.[0-9]{1,6})?$")) {
                    Toast.makeText(this, getResources().getString(R.string.select_real_cost_count), Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("gcj_latitude", latitude);
                params.put("gcj_longitude", longitude);
                params.put("location", addr);
                params.put("cost", Float.parseFloat(costEdit.getText().toString()));
                params.put("cost_type", map_key);
                request_url = RalriTorCodeConfig.REPORT_COST(ID);
                break;
            case "extraFee":
                if (map_key == null || map_key.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.select_cost_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!costEdit.getText().toString().trim().matches("^[0-9]+(\\.[0-9]{1,3})?$")) {
                    Toast.makeText(this, getResources().getString(R.string.select_real_cost_count), Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("adjustmentcost_category", "additional_cost");
                params.put("location", addr);
                params.put("cost", Float.parseFloat(costEdit.getText().toString()));

                // For extra fees the picker's "other" key is sent as a different value; every
                // other key is sent unchanged.
                if ("other".equals(map_key)) {
                    params.put("cost_type", "other_charges");
                } else {
                    params.put("cost_type", map_key);
                }

                request_url = RalriTorCodeConfig.ADDITIONALCOST(ID);
                break;
            case "damage":
                if (map_key == null || "".equalsIgnoreCase(map_key)) {
                    Toast.makeText(this, getResources().getString(R.string.select_damage_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("location", addr);
                params.put("damage_type", map_key);
                request_url = RalriTorCodeConfig.REPORTCARGODAMAGE(ID);
                break;
            case "accident":
                if (map_key == null || map_key.isEmpty()) {
                    Toast.makeText(this, getResources().getString(R.string.select_event_type), Toast.LENGTH_SHORT).show();
                    return;
                }
                params.put("location", addr);
                params.put("gcj_longitude", longitude);
                params.put("gcj_latitude", latitude);
                params.put("type", map_key);
                params.put("waybill_id", ID);
                request_url = "https://newapi.reportsvc.example/v3/aapi/accidents/actions/report";
                break;
        }
        // All four kinds require photos. With none, only a toast is shown and nothing is sent; the
        // note is added only on the sending path.
        if (pathes.size() == 0) {
            ToastUtil.show(this, "请上传事件相关图片");
        } else {
            params.put("note", note.getText().toString());
            for (int i = 0; i < pathes.size(); i++) {
                // Keys run "photo0", "photo1", "photo2" in list order.
                img_urls.put("photo" + i, pathes.get(i));
            }
            // The result arrives in onResponse or setWebException, because this activity was set
            // as the shared instance's callback above.
            http.post(request_url, params, img_urls, this);
        }
    }

    /**
     * 接收返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The camera branch needs both the matching code and RESULT_OK; a cancelled capture
        // matches neither branch and leaves the list unchanged.
        if (requestCode == RalriTorCodeConfig.REQUEST_ACCIDENT_PHOTO && resultCode == Activity.RESULT_OK) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // The photo is turned by the angle ImageUtils reads from the file, for example 90 for
            // a sideways shot, and saved as a new file. That new path, not the camera's file, is
            // what gets shown and uploaded.
            String imagePath = Uri.parse(mPublicPhotoPath).getPath();
            int degree = ImageUtils.getBitmapDegree(imagePath);
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            bitmap = ImageUtils.rotateBitmapByDegree(bitmap, degree);
            String newImagePath = ImageUtils.saveImage(bitmap);
            // 需要更新当前的界面
            pathes.add(newImagePath);
            chackPhoto();
        } else if (requestCode == RalriTorCodeConfig.REQUEST_SELECT_REPORT_TYPE && data != null) {
            type_text.setText(data.getStringExtra("value"));
            map_key = data.getStringExtra("key");
        }
    }

    /**
     * 查看照片的数量并显示
     */
    private void chackPhoto() {
        // The counter shows the current count out of three, for example "(2/3)" after two photos.
        reportPhotoCount.setText("上传相关发票照片(" + pathes.size() + "/3)");
        // Each case sets all five layouts, so the result does not depend on what was shown before.
        // Slots 1 to n show the first n photos, and layout 4 is hidden only at three. A size
        // outside 0 to 3 leaves the layouts as they were.
        switch (pathes.size()) {
            case 0:
                //隐藏掉3张照片显示出拍照
                reportLayout1.setVisibility(View.GONE);
                reportLayout2.setVisibility(View.GONE);
                reportLayout3.setVisibility(View.GONE);
                reportLayout4.setVisibility(View.VISIBLE);
                reportLayout5.setVisibility(View.GONE);
                break;
            case 1:
                //显示第一张照片
                reportLayout1.setVisibility(View.VISIBLE);
                reportLayout2.setVisibility(View.GONE);
                reportLayout3.setVisibility(View.GONE);
                reportLayout4.setVisibility(View.VISIBLE);
                reportLayout5.setVisibility(View.VISIBLE);
                ImageUtils.getImage(pathes.get(0), reportPhoto1);
                break;
            case 2:
                //显示前两张照片
                reportLayout1.setVisibility(View.VISIBLE);
                reportLayout2.setVisibility(View.VISIBLE);
                reportLayout3.setVisibility(View.GONE);
                reportLayout4.setVisibility(View.VISIBLE);
                reportLayout5.setVisibility(View.GONE);
                ImageUtils.getImage(pathes.get(0), reportPhoto1);
                ImageUtils.getImage(pathes.get(1), reportPhoto2);
                break;
            case 3:
                //隐藏拍照显示三张照片
                reportLayout1.setVisibility(View.VISIBLE);
                reportLayout2.setVisibility(View.VISIBLE);
                reportLayout3.setVisibility(View.VISIBLE);
                reportLayout4.setVisibility(View.GONE);
                reportLayout5.setVisibility(View.GONE);
                ImageUtils.getImage(pathes.get(0), reportPhoto1);
                ImageUtils.getImage(pathes.get(1), reportPhoto2);
                ImageUtils.getImage(pathes.get(2), reportPhoto3);
                break;
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // Any other type, or a missing one, leaves the screen open with its input intact.
        if ("success".equals(response.optString("type"))) {
            finish();
        }
    }

    @Override
    public void setWebException(WebException e) {
        // Errors only show their message, so the user can change the input and submit again.
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取目前的位置地址
     */
    private void initLocation() {
        // "change address" starts a new client, so the running one is released first
        if (locationClient != null) {
            locationClient.onDestroy();
        }
        //声明AMapLocationClient类对象
        locationClient = new AMapLocationClient(this);
        //初始化定位参数
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
        //启动定位
        locationClient.startLocation();
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        // Asks for high accuracy, and setNeedAddress(true) asks for a street address with each
        // fix, which the listener writes into the address view.
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.isNeedAddress();
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        return mOption;
    }


    @Override
    protected void onDestroy() {
        // Releasing the client stops location updates, so the listener no longer writes into this
        // closed activity.
        super.onDestroy();
        //销毁定位客户端
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
        // The cached photos are deleted on a separate thread so the file work does not block the
        // main thread while the activity closes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //删除照片缓存
                ImageUtils.delAllFile(StringUtil.absolutePath);
            }
        }).start();
    }
}
