/*
 * Collects one or more of four ticked reasons, an optional note, camera photos and the current
 * address, then posts them for the order id received in the launching intent. Photos reach the
 * shared pathes list through onActivityResult, either from the camera or as the list returned by
 * AllPhotoActivity, and Submit turns that list into file entries for the request. Location results
 * arrive through a callback on OnceCurrentLoaction that writes into addr. The Http callbacks
 * handle the reply, and a success returns to HomePageActivity. onDestroy clears the photo
 * directory and the location client.
 */
package com.ralritor.dd.ralritor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.OnceCurrentLoaction;
import com.ralritor.dd.ralritor.utils.PermissionUtils;
import com.ralritor.dd.ralritor.utils.StringUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拒绝订单 Activity
 */

public class RejectOrderActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback {

    @Bind(R.id.reject_order_checkbox1)
    CheckBox type1;
    @Bind(R.id.reject_order_checkbox2)
    CheckBox type2;
    @Bind(R.id.reject_order_checkbox3)
    CheckBox type3;
    @Bind(R.id.reject_order_checkbox4)
    CheckBox type4;
    @Bind(R.id.reject_order_note)
    EditText note;
    @Bind(R.id.reject_order_camera)
    ImageView camera;
    @Bind(R.id.reject_order_photos)
    ImageView photos;
    @Bind(R.id.reject_order_addr)
    TextView addr;
    @Bind(R.id.reject_order_submit)
    TextView submit;
    @Bind(R.id.reject_order_change_addr)
    TextView changeAddr;

    /**
     * Order id taken from the launching intent's "id" extra; Submit places it into the request
     * URL.
     */
    public String id;
    /**
     * Filled in initData in the order type1 to type4, which fixes the order of the reasons in the
     * submitted text.
     */
    private List<CheckBox> types = new ArrayList<>();
    /**
     * Local image paths to upload; the photos thumbnail is shown while it has entries and hidden
     * when it is emptied.
     */
    private ArrayList<String> pathes;
    private OnceCurrentLoaction currentLoaction;
    /**
     * Path the camera writes to, set just before the capture intent starts and read back in
     * onActivityResult; after a capture it holds the path of the re-saved copy.
     */
    private String img_url;
    private String navigationTitleText;
    private Bitmap navigationRightImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reject_order);
        PermissionUtils.verifyStoragePermissions(this);
        StringUtil.checkfile();
        ButterKnife.bind(this);
        addTitle();
        id = getIntent().getStringExtra("id");
        // The location client is created lazily here, in onResume, in initData and on the
        // address-change click, so whichever runs first builds it and the rest reuse it.
        if (currentLoaction == null) {
            currentLoaction = new OnceCurrentLoaction(this);
        }
        initData();
    }

    private void addTitle() {
        navigationTitleText = getString(R.string.refuse_take_delivery);
        addFragment(R.id.reject_order_title, NavigationBarFragment.newInstance(navigationRightImage, navigationTitleText, 0, 0));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (currentLoaction == null) {
            currentLoaction = new OnceCurrentLoaction(this);
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    /**
     * Must run after ButterKnife.bind, since it reads type1 to type4, photos and addr; the
     * listener it registers writes each reported address into addr.
     */
    public void initData() {
        types.add(type1);
        types.add(type2);
        types.add(type3);
        types.add(type4);
        pathes = new ArrayList<>();
        // A freshly created list is always empty, so the thumbnail starts hidden.
        if (pathes.size() == 0) {
            photos.setVisibility(View.GONE);
        }
        if (currentLoaction == null) {
            currentLoaction = new OnceCurrentLoaction(this);
        }
        currentLoaction.setCallBack(new OnceCurrentLoaction.getLocationListener() {
            @Override
            public void CallBack(AMapLocation loaction) {
                addr.setText(loaction.getAddress().toString());
            }
        });
    }

    @OnClick({R.id.reject_order_checkbox1, R.id.reject_order_checkbox2, R.id.reject_order_camera, R.id.reject_order_photos, R.id.reject_order_change_addr, R.id.reject_order_checkbox3, R.id.reject_order_checkbox4, R.id.reject_order_submit})
    public void onClick(View v) {
        // A CheckBox toggles its checked state before its click listener runs, so isChecked here
        // already gives the new state: a checked reason gets white text and an unchecked one goes
        // back to login_text.
        switch (v.getId()) {
            case R.id.reject_order_checkbox3:
                if (type3.isChecked()) {
                    type3.setTextColor(getResources().getColor(R.color.white));
                } else {
                    type3.setTextColor(getResources().getColor(R.color.login_text));
                }
                break;
            case R.id.reject_order_checkbox4:
                if (type4.isChecked()) {
                    type4.setTextColor(getResources().getColor(R.color.white));
                } else {
                    type4.setTextColor(getResources().getColor(R.color.login_text));
                }
                break;
            case R.id.reject_order_checkbox2:
                if (type2.isChecked()) {
                    type2.setTextColor(getResources().getColor(R.color.white));
                } else {
                    type2.setTextColor(getResources().getColor(R.color.login_text));
                }
                break;
            case R.id.reject_order_checkbox1:
                if (type1.isChecked()) {
                    type1.setTextColor(getResources().getColor(R.color.white));
                } else {
                    type1.setTextColor(getResources().getColor(R.color.login_text));
                }
                break;
            case R.id.reject_order_submit:
                Submit();
                break;
            case R.id.reject_order_camera:
                // Without camera permission only a tip dialog is shown. Otherwise the capture
                // intent is given a fresh random .jpg path under StringUtil.absolutePath as its
                // output, so the full image lands in that file rather than coming back in the
                // result data.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    HPAlertDialogUtils.cardDialog(this, getResources().getString(R.string.tip_5));
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    img_url = StringUtil.absolutePath + File.separator + UUID.randomUUID() + ".jpg";
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(img_url)));
                    startActivityForResult(intent, RalriTorCodeConfig.REJECT_ORDER_PHOTO);
                }
                break;
            case R.id.reject_order_photos:
                // The current list is sent under "imageUrl", and onActivityResult reads the same
                // key back and replaces pathes with the returned list.
                Intent intent = new Intent(this, AllPhotoActivity.class);
                intent.putStringArrayListExtra("imageUrl", pathes);
                startActivityForResult(intent, RalriTorCodeConfig.CHANGE_PHOTO);
                break;
            case R.id.reject_order_change_addr:
                if (currentLoaction == null) {
                    currentLoaction = new OnceCurrentLoaction(this);
                }
                // Registers a new listener on the same client; its callback again overwrites addr
                // with the reported address.
                currentLoaction.setCallBack(new OnceCurrentLoaction.getLocationListener() {
                    @Override
                    public void CallBack(AMapLocation loaction) {
                        addr.setText(loaction.getAddress().toString());
                    }
                });
                break;
        }
    }

    /**
     * Each checked box adds its trimmed text plus a space, so with type1 "A" and type3 "C" checked
     * the reasons are "A C ". With no box checked the text stays empty and a toast stops the
     * submit; an empty photo list stops it the same way.
     */
    private void Submit() {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < types.size(); i++) {
            if (types.get(i).isChecked()) {
                stringBuilder.append(types.get(i).getText().toString().trim() + " ");
            }
        }
        String reasons = stringBuilder.toString();
        if ("".equalsIgnoreCase(reasons)) {
            Toast.makeText(this, "请至少选择一个原因", Toast.LENGTH_SHORT).show();
            return;
        }
        if (pathes.size() == 0) {
            Toast.makeText(this, "请进行拍照上传", Toast.LENGTH_SHORT).show();
            return;
        }
        // Http is a shared instance, so its callback is pointed at this activity before posting,
        // and replies then come to onResponse or setWebException.
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        Map<String, String> filePathes = new HashMap<>();
        map.put("reason", reasons);
        map.put("note", note.getText().toString().trim());
        map.put("location", addr.getText().toString().trim());
        // Each photo path gets a key by its index, so two paths become photo0 and photo1.
        for (int i = 0; i < pathes.size(); i++) {
            filePathes.put("photo" + i, pathes.get(i));
        }
        http.post(RalriTorCodeConfig.REFUSED_PICK_GOODS(id), map, filePathes, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The full image written to img_url is decoded and saved again, and only the saved copy's
        // path is kept.
        if (requestCode == RalriTorCodeConfig.REJECT_ORDER_PHOTO && resultCode == RESULT_OK) {
            photos.setVisibility(View.VISIBLE);
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(img_url);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return;
            }
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // saveImage writes the decoded bitmap out again and returns the new path, which is the
            // one uploaded and previewed.
            img_url = ImageUtils.saveImage(bitmap);
            pathes.add(img_url);
            ImageUtils.getImage(pathes.get(pathes.size() - 1), photos);
        } else if (requestCode == RalriTorCodeConfig.CHANGE_PHOTO && data != null) {
            ArrayList<String> pickedPaths = data.getStringArrayListExtra("imageUrl");
            if (pickedPaths.size() == 0) {
                photos.setVisibility(View.GONE);
                pathes.clear();
            } else {
                photos.setVisibility(View.VISIBLE);
                ImageUtils.getImage(pickedPaths.get(pickedPaths.size() - 1), photos);
                pathes.clear();
                for (int i = 0; i < pickedPaths.size(); i++) {
                    pathes.add(pickedPaths.get(i));
                }
            }
        }
    }

    @Override
    public void onResponse(JSONObject data) {
        try {
            // Only a reply whose type is "success", in any letter case, opens HomePageActivity and
            // closes this screen. Any other type leaves the form as it is, and a reply without a
            // type field lands in the catch.
            if ("success".equalsIgnoreCase(data.getString("type"))) {
                startActivity(new Intent(this, HomePageActivity.class));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setWebException(WebException e) {
        // A request failure is only shown as a toast, and the form keeps its contents.
        Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every file under StringUtil.absolutePath, where captures are written, is deleted on a
        // background thread so the UI thread is not held up.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageUtils.delAllFile(StringUtil.absolutePath);
            }
        }).start();
        currentLoaction.destoryLocationClient();
    }

}
