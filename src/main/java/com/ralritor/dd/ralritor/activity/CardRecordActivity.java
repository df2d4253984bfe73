/*
 * Lists check-in records passed in by the caller. It binds the views, adds a navigation bar with
 * the records title, and hands the intent's trips list to CardListAdatper for display in the
 * ListView.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CardListAdatper;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;

import java.util.ArrayList;

public class CardRecordActivity extends BaseActivity implements NavigationBarFragment.DDNavigationBarListener {

    private String navigationTitleText;
    private Bitmap navigationRightImage;
    @Bind(R.id.infomation_title)
    FrameLayout infomationTitle;
    @Bind(R.id.card_list)
    ListView cardList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_record);
        // Binding must come before setAdapter, because cardList stays null until ButterKnife fills
        // it.
        ButterKnife.bind(this);

        addtitle();
        Intent intent = getIntent();
        // The caller supplies an ArrayList under the key trips; it goes to the adapter as a raw
        // list, so the adapter decides what type its elements must be.
        ArrayList trips = (ArrayList) intent.getSerializableExtra("trips");
        CardListAdatper adapter = new CardListAdatper(this,trips);
        cardList.setAdapter(adapter);
    }

    /**
     * 添加标题
     */
    protected void addtitle() {
        navigationTitleText = "打卡记录";
        // No right-hand image is wanted, so the bar receives null for it.
        navigationRightImage = null;
        addFragment(R.id.infomation_title,
                NavigationBarFragment.newInstance(navigationRightImage, navigationTitleText, 0,
                                                  0));
    }
    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
