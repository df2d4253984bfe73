/*
 * Shows one company the driver can apply to, and lets the driver apply to it or withdraw the
 * application. On creation it adds the title bar, looks up the views, then asks the server about
 * the company named by the "orgName" extra. The reply fills in the company id, name and logo.
 * After that, the button's current label is the only state that decides which request a click
 * sends. Each reply handler updates the label and the notice banner together, so the two never
 * disagree in the shown paths.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.RoundedImageView;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener,Http.Callback,
        NavigationBarFragment.DDNavigationBarListener{
    private Button button;                       //按钮
    private RoundedImageView img;                //公司画像
    private TextView companyName;                //公司名称
    private TextView companyInfo;                //公司信息简介
    private String companyID;                    //公司id
    private Bitmap navigationRightImage;
    private String type;                         //为"apply"时表示已申请加入该公司
    private RelativeLayout companyToast;         //公司申请成功信息
    private TextView toastName;                  //申请提示文字
    /**
     * Read from the launching intent. It is used both as the lookup parameter for the company and
     * as the name highlighted inside the notice text.
     */
    private String orgName;                      //公司名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_info);
        // initView runs before initData because the lookup reply writes into the views that
        // initView looks up.
        addtitle();
        initView();
        initData();
    }

    //添加标题栏
    private void addtitle() {
        String title=getString(R.string.companyAshort);
        addFragment(R.id.companyInfo_title,
                NavigationBarFragment.newInstance(navigationRightImage,title,0,0));
    }

    private void initData() {
        orgName=getIntent().getStringExtra("orgName");
        type=getIntent().getStringExtra("type");
        Http http=Http.getInstance();
        // The shared Http instance is given this activity as its callback before the request, so
        // the lookup reply is handled by onResponse below.
        http.setCallback(this);
        Map<String,Object> map=new HashMap<>();
        map.put("orgName",orgName);
        http.get(this,"https://api.example/v3/aapi/drivers/actions/canJoin",map);
    }

    private void initView() {
        img= (RoundedImageView) findViewById(R.id.companyInfo_img);
        companyInfo= (TextView) findViewById(R.id.companyInfo_info);
        companyName= (TextView) findViewById(R.id.companyInfo_name);
        button= (Button) findViewById(R.id.companyInfo_button);
        companyToast= (RelativeLayout) findViewById(R.id.companyInfo_toast);
        toastName= (TextView) findViewById(R.id.companyInfo_toastName);
        // The notice stays hidden until an application is confirmed, either by the lookup with
        // type "apply" or by a successful join reply.
        companyToast.setVisibility(View.GONE);

        button.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.companyInfo_button){
            Http http=Http.getInstance();
            // The button label picks the action: the apply label sends a join request for
            // companyID, the withdraw label sends an unbind request, and any other label does
            // nothing. companyID is the value stored by onResponse. Each branch installs its own
            // callback on the shared instance before posting, so the reply reaches the matching
            // inner class.
            if(button.getText().toString().equals("申请加入该公司")){
                http.setCallback(new AddCompanyCallback());
                Map<String,Object> map=new HashMap<>();
                map.put("orgId",companyID);
                http.post(this,"https://api.example/v3/aapi/drivers/actions/joinOrg",map);
            }
            else if(button.getText().toString().equals("取消申请加入该公司")){
                http.setCallback(new UnAddCompanyCallback());
                Map<String,Object> map=new HashMap<>();
                map.put("orgId",companyID);
                http.post(this,"https://api.example/v3/aapi/drivers/actions/unBindJoin",map);

            }
        }
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onResponse(JSONObject response) {
        // Success is matched here in any letter case. Any other reply leaves the screen as laid
        // out and companyID unset.
        if ("success".equalsIgnoreCase(response.optString("type"))) {
            JSONObject object=response.optJSONObject("data");
            companyID=object.optString("id");
            String name=object.optString("name");
            String logo=object.optString("logo");
            if(logo!=null){
                ImageUtils.getInternetImage(logo,img);
            }
            companyName.setText(name);
            companyInfo.setText("金主正在数钱还没顾上加说明");

            // A screen opened for a company already applied to starts in the withdraw state, with
            // the notice shown.
            if("apply".equals(type)){
                button.setText("取消申请加入该公司");
                companyToast.setVisibility(View.VISIBLE);
                String str="您的申请已发送给"+orgName+"请耐心等待";
                // The name is coloured by finding it in the message. The fixed prefix is eight
                // characters, so for a three-character name that does not occur in the prefix,
                // start is 8 and end is 11. EXCLUSIVE_INCLUSIVE extends the colour to text
                // inserted right after the name, but not to text inserted before it.
                int start=str.indexOf(orgName);
                int len=orgName.length();
                int end=start+len;
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                ForegroundColorSpan nameSpan = new ForegroundColorSpan(getResources().getColor(R.color.dodger_blue));
                builder.setSpan(nameSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                toastName.setText(builder);
            }

        }
    }

    /**
     * Lookup network errors are dropped, so the screen keeps its layout defaults.
     */
    @Override
    public void setWebException(WebException e) {

    }

    //申请加入公司回调
    class AddCompanyCallback implements Http.Callback{

        @Override
        public void onResponse(JSONObject response) {
            // The join reply must say exactly "success". It then switches to the withdraw label
            // and shows the same highlighted notice that the lookup builds for type "apply".
            if ("success".equals(response.optString("type"))) {
                button.setText("取消申请加入该公司");
                companyToast.setVisibility(View.VISIBLE);
                String str="您的申请已发送给"+orgName+"请耐心等待";
                int start=str.indexOf(orgName);
                int len=orgName.length();
                int end=start+len;
                SpannableStringBuilder builder = new SpannableStringBuilder(str);
                ForegroundColorSpan nameSpan = new ForegroundColorSpan(getResources().getColor(R.color.dodger_blue));
                builder.setSpan(nameSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                toastName.setText(builder);
            }
        }

        @Override
        public void setWebException(WebException e) {

        }
    }

    //取消申请加入公司回调
    class UnAddCompanyCallback implements Http.Callback{

        @Override
        public void onResponse(JSONObject response) {
            // A successful withdraw restores the apply label and hides the notice, which returns
            // the screen to its not-applied state.
            if ("success".equals(response.optString("type"))) {
                button.setText("申请加入该公司");
                companyToast.setVisibility(View.GONE);
            }
        }

        @Override
        public void setWebException(WebException e) {

        }
    }
}
