/*
 * Requests the photo list for the order named by the "orderID" extra. When the response arrives,
 * each entry adds a caption and then a square image to a vertical list. Captions come from a fixed
 * map of known field names, and unknown fields show the raw field name. The shared Http instance
 * delivers the reply here because this activity sets itself as the callback just before the
 * request.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.BuildConfig;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pickup and unload photos and signatures uploaded for an order ("orderID"), from the server.
 */
public class SignatureAllPhotoActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener, Http.Callback {
    /**
     * Maps the "field" of each photo entry to its caption; six pickup and unload fields are known.
     */
    private static final HashMap<String, String> LABELS = new HashMap<>();

    static {
        LABELS.put("pickGoodsPhoto", "提货单据");
        LABELS.put("pickGoodsPortrait", "提货签字人");
        LABELS.put("pickGoodsSignature", "提货签字");
        LABELS.put("photos", "卸货回单");
        LABELS.put("portraitPhoto", "卸货签字人");
        LABELS.put("signaturePhoto", "卸货签字");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signature_all_photo);
        addFragment(R.id.signature_all_photo_title, NavigationBarFragment.newInstance(null, getString(R.string.signature_all_photo), 0, 0));
        Http http = Http.getInstance();
        http.setCallback(this);
        http.get(this, BuildConfig.BASE_URL + "/v3/aapi/orders/" + getIntent().getStringExtra("orderID") + "/photos", null);
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray data = response.optJSONArray("data");
        // A response without a "data" array leaves the screen untouched, including the empty-state
        // text.
        if (data == null) {
            return;
        }
        LinearLayout list = (LinearLayout) findViewById(R.id.signature_all_photo_list);
        ((TextView) findViewById(R.id.signature_all_photo_empty)).setText(data.length() == 0 ? getString(R.string.signature_no_photo) : "");
        // 200 dp in pixels, used for both sides of every image; for example, 400 px at density
        // 2.0.
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < data.length(); i++) {
            JSONObject photo = data.optJSONObject(i);
            TextView label = new TextView(this);
            String field = photo.optString("field");
            // For example, "photos" shows as 卸货回单, while an unmapped "xyz" shows as xyz.
            label.setText(LABELS.containsKey(field) ? LABELS.get(field) : field);
            list.addView(label);
            ImageView image = new ImageView(this);
            image.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            // Loading is handed to ImageUtils with the entry's "url", and the view is added to the
            // list right after.
            ImageUtils.getInternetImage(photo.optString("url"), image);
            list.addView(image);
        }
    }

    @Override
    public void setWebException(WebException e) {
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }
}
