/*
 * Collects delivery proof for one order and uploads whichever parts are present as multipart
 * files. The parts are a drawn signature, a portrait photo and an order photo. The status extra
 * ("before" for pickup, otherwise unloading) picks the title, the order-photo icon, and the
 * endpoint and field names used by confirm. Camera captures write into UUID-named files under
 * StringUtil.absolutePath. onActivityResult re-saves each photo and swaps in the new path, so
 * confirm sends the re-saved copy. A success response closes the screen, and onDestroy passes that
 * directory to ImageUtils.delAllFile on a background thread.
 */
package com.ralritor.dd.ralritor.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.PaintView;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.PermissionUtils;
import com.ralritor.dd.ralritor.utils.StringUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SignatureActivity extends BaseActivity implements View.OnClickListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {
    private Bitmap navigationRightImage;
    private String navigationTitleText;
    private PaintView sign;
    private ImageView backOrder;
    private ImageView receivedOrder;
    private TextView confirm;
    private TextView clear;
    /**
     * Request codes that onActivityResult uses to tell the order-photo capture (30) from the
     * portrait capture (31).
     */
    private int backOrder_code = 30;
    private int receivedOrder_code = 31;
    /**
     * Each path gets a fresh random UUID per activity instance; the one-letter prefixes keep the
     * signature, order-photo and portrait files apart in the same directory.
     */
    private String namePNG_path = StringUtil.absolutePath + File.separator + "n" + UUID.randomUUID() + ".jpg";
    private String backOrderPNG_path = StringUtil.absolutePath + File.separator + "b" + UUID.randomUUID() + ".jpg";
    private String receivedPNG_path = StringUtil.absolutePath + File.separator + "r" + UUID.randomUUID() + ".jpg";
    private String order_id;
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature);
        PermissionUtils.verifyStoragePermissions(this);
        StringUtil.checkfile();
        // addTitle must run before initView, because it stores the status that initView reads to
        // pick the order-photo icon. getData stores the order id used by the upload URLs and by
        // the right button.
        addTitle();
        getData();
        initView();


    }

    private void addTitle() {
        status = getIntent().getStringExtra("status");
        // Calling equalsIgnoreCase on the literal tolerates a null status, which falls through to
        // the unloading title.
        if ("before".equalsIgnoreCase(status)) {
            navigationTitleText = "提货签字";
        } else {
            navigationTitleText = "卸货签字\\回单";
        }
        //初始化导航栏，添加导航栏
        navigationRightImage = BitmapFactory.decodeResource(
                getResources(),
                R.mipmap.sign_all_photo);//右侧按钮
        NavigationBarFragment fragment = NavigationBarFragment.newInstance(
                navigationRightImage,
                navigationTitleText,
                0,
                0);
        addFragment(R.id.signature_title, fragment);
    }

    private void getData() {
        order_id = getIntent().getStringExtra("orderID");
    }

    private void initView() {
        sign = (PaintView) findViewById(R.id.signature_sign);
        backOrder = (ImageView) findViewById(R.id.signature_backOrder);
        receivedOrder = (ImageView) findViewById(R.id.signature_received);
        confirm = (TextView) findViewById(R.id.signature_confirm);
        clear = (TextView) findViewById(R.id.signature_clear);
        // A status that is neither "before" nor "after" leaves the layout's own background in
        // place.
        if ("before".equalsIgnoreCase(status)) {
            backOrder.setBackgroundResource(R.mipmap.pick_goods_order);
        } else if ("after".equalsIgnoreCase(status)) {
                backOrder.setBackgroundResource(R.mipmap.pop_camrea);
        }
        backOrder.setOnClickListener(this);
        receivedOrder.setOnClickListener(this);
        clear.setOnClickListener(this);
        confirm.setOnClickListener(this);
        sign.setPenClear();

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.signature_backOrder:
                // Without camera permission only a tip dialog is shown; no file is created and no
                // capture starts.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    HPAlertDialogUtils.cardDialog(this, getResources().getString(R.string.tip_5));
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File backOrderFile = new File(backOrderPNG_path);
                    try {
                        // The target file is created first so the camera app writes into this path
                        // through EXTRA_OUTPUT. Its length stays 0 if the capture is cancelled,
                        // which confirm checks.
                        backOrderFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(backOrderFile));
                    startActivityForResult(intent, backOrder_code);
                }
                break;
            case R.id.signature_received:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    HPAlertDialogUtils.cardDialog(this, getResources().getString(R.string.tip_5));
                } else {
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File receivedFile = new File(receivedPNG_path);
                    try {
                        receivedFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(receivedFile));
                    startActivityForResult(intent, receivedOrder_code);
                }
                break;
            case R.id.signature_clear:
                sign.clear();
                break;
            case R.id.signature_confirm:
                // namePNG stays empty unless PaintView reports a drawing, in which case it becomes
                // the saved PNG path.
                String namePNG = "";
                if (PaintView.isHaveBitmap()) {
                    namePNG = savePNG();
                }
                File receivedFile = new File(receivedPNG_path);
                File nameFile = new File(namePNG);
                File backOrderFile = new File(backOrderPNG_path);
                // A cancelled capture leaves the empty file made before the camera: not a photo.
                if (receivedFile.length() == 0) receivedFile = new File("");
                if (backOrderFile.length() == 0) backOrderFile = new File("");
                // Nothing is sent unless at least one of the three files is present.
                if (receivedFile.exists() || nameFile.exists() || backOrderFile.exists()) {
                    Http http = Http.getInstance();
                    http.setCallback(this);
                    HashMap<String, Object> params = new HashMap<>();
                    Map<String, String> fileMap = new HashMap<>();
                    if ("before".equalsIgnoreCase(status)) {
                        // The portrait photo and the signature must come together: with exactly
                        // one of them the XOR is true, and only a toast appears. For example, with
                        // both present and no order photo, the map holds two entries for the
                        // pickup endpoint. With only the order photo, it holds one.
                        if (receivedFile.exists() ^ nameFile.exists()) {
                            Toast.makeText(this, "签字需和签字拍照同时上传", Toast.LENGTH_LONG).show();
                        } else {
                            if (backOrderFile.exists()) {
                                if (receivedFile.exists() && nameFile.exists()) {
                                    fileMap.put("pickGoodsPortrait", receivedPNG_path);
                                    fileMap.put("pickGoodsSignature", namePNG);
                                }
                                fileMap.put("pickGoodsPhoto", backOrderPNG_path);
                                // Both branches post to the same pickup endpoint and differ only
                                // in whether the order photo is attached; params stays empty, so
                                // only files are sent.
                                http.post(RalriTorCodeConfig.SUBMITGOODS_PHOTO(order_id), params, fileMap, this);
                            } else {
                                if (receivedFile.exists() && nameFile.exists()) {
                                    fileMap.put("pickGoodsPortrait", receivedPNG_path);
                                    fileMap.put("pickGoodsSignature", namePNG);
                                }
                                http.post(RalriTorCodeConfig.SUBMITGOODS_PHOTO(order_id), params, fileMap, this);
                            }

                        }
                    } else if ("after".equalsIgnoreCase(status)) {
                        // The same pairing rule applies to unloading, with the unloading endpoint
                        // and its own field names; the order photo goes under "photos".
                        if (receivedFile.exists() ^ nameFile.exists()) {
                            Toast.makeText(this, "签字需和签字拍照同时上传", Toast.LENGTH_LONG).show();
                        } else {
                            if (backOrderFile.exists()) {
                                if (receivedFile.exists() && nameFile.exists()) {
                                    fileMap.put("portraitPhoto", receivedPNG_path);
                                    fileMap.put("signaturePhoto", namePNG);
                                }
                                fileMap.put("photos", backOrderPNG_path);
                                http.post(RalriTorCodeConfig.UNLOADGOODS_PHOTO(order_id), params, fileMap, this);
                            } else {
                                if (receivedFile.exists() && nameFile.exists()) {
                                    fileMap.put("portraitPhoto", receivedPNG_path);
                                    fileMap.put("signaturePhoto", namePNG);
                                }
                                http.post(RalriTorCodeConfig.UNLOADGOODS_PHOTO(order_id), params, fileMap, this);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results count only when the camera returns RESULT_OK, so a cancelled capture leaves the
        // old path and preview unchanged.
        if (requestCode == backOrder_code && resultCode == Activity.RESULT_OK) {
            try {
                FileInputStream fis = new FileInputStream(backOrderPNG_path);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                // The decoded capture is re-saved through ImageUtils. The path field now points at
                // that copy, which confirm uploads and the view shows as its background.
                String path = ImageUtils.saveImage(bitmap);
                backOrderPNG_path = path;
                backOrder.setBackground(Drawable.createFromPath(path));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == receivedOrder_code && resultCode == Activity.RESULT_OK) {
            try {
                FileInputStream fis = new FileInputStream(receivedPNG_path);
                Bitmap bitmap = BitmapFactory.decodeStream(fis);
                fis.close();
                String path = ImageUtils.saveImage(bitmap);
                receivedPNG_path = path;
                receivedOrder.setBackground(Drawable.createFromPath(path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes the pad's bitmap as a PNG to namePNG_path, replacing any earlier file. It returns
     * that path even when writing failed, and confirm then decides by the file's existence. PNG is
     * lossless, so the quality value 90 has no effect.
     */
    private String savePNG() {
        Bitmap pngBitmap = sign.getBitmap();
        File pngfile = new File(namePNG_path);
        if (pngfile.exists()) pngfile.delete();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(pngfile);
            pngBitmap.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pngBitmap != null && pngBitmap.isRecycled())
                pngBitmap.recycle();
        }
        return namePNG_path;
    }

    @Override
    public void setWebException(WebException webException) {

    }

    /**
     * A "success" type closes the screen. The message toast is shown in every case, because the
     * two lookups are independent; a missing key only skips its own step.
     */
    @Override
    public void onResponse(JSONObject response) {
        try {
            String type = response.getString("type");
            if ("success".equalsIgnoreCase(type)) {
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            String message = response.getString("message");
            Toast.makeText(SignatureActivity.this, message, Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup of the image directory runs on a new thread, so activity teardown does not wait
        // for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //清理掉生成的图片
                ImageUtils.delAllFile(StringUtil.absolutePath);
            }
        }).start();
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
        // The right navigation button opens the all-photos screen for the same order id.
        Intent intent = new Intent(SignatureActivity.this, SignatureAllPhotoActivity.class);
        intent.putExtra("orderID", order_id);
        startActivity(intent);
    }
}
