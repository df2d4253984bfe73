/*
 * Shows one image full screen and closes on tap. The "imageUrl" extra is loaded through
 * ImageUtils.getInternetImage when the "internet" extra equals "internet", and through
 * ImageUtils.getImage otherwise.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.utils.ImageUtils;

public class PhotoSearchActivity extends AppCompatActivity {
    private ImageView img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so the no-title and full-screen
        // settings come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_search);
        String url = getIntent().getStringExtra("imageUrl");
        String internet = getIntent().getStringExtra("internet");
        img = (ImageView) findViewById(R.id.photo_search_img);
        // Comparing from the literal means a missing "internet" extra falls through to getImage.
        if ("internet".equals(internet)) {
            ImageUtils.getInternetImage(url, img);
        } else {
            ImageUtils.getImage(url, img);
        }
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
