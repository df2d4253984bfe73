/*
 * Shows one company's details, passed in through the launching intent, and lets the user ask to
 * end their attachment to it. onCreate binds the views, adds the title bar, wires the button and
 * then fills the fields from the CompanyHome extra. Confirming the dialog posts the company's
 * organization id through Http, with this activity as the callback, and a reply of type success
 * closes the screen. When the status is already applyOut, the button is hidden and a message
 * naming the company is shown instead.
 */
package com.ralritor.dd.ralritor.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.custom.RoundedImageView;
import com.ralritor.dd.ralritor.entity.CompanyHome;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ImageUtils;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CallCompanyInformationActivity extends BaseActivity implements Http.Callback,
        NavigationBarFragment.DDNavigationBarListener {

    @Bind(R.id.add_call_companyinfo_img)
    RoundedImageView headImg;   //公司logo

    @Bind(R.id.add_call_companyinfo_name)
    TextView name;              //公司简称

    @Bind(R.id.add_call_companyinfo_ashort)
    TextView ashort;            //公司全称

    @Bind(R.id.add_call_companyinfo_companyName)
    TextView companyName;       //公司名称


    @Bind(R.id.add_call_companyinfo_address)
    TextView address;           //公司地址


    @Bind(R.id.add_call_companyinfo_contacts)
    TextView contacts;          //公司联系人


    @Bind(R.id.add_call_companyinfo_phone)
    TextView phone;             //公司联系人电话


    @Bind(R.id.add_call_companyinfo_email)
    TextView email;             //公司邮箱


    @Bind(R.id.add_call_companyinfo_button)
    TextView unbind;            //申请解除挂靠关系

    private CompanyHome company;        //公司实体类

    @Bind(R.id.add_call_companyinfo_toastName)
    TextView toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_company_infomation);
        // Binding has to come before initView and initData, which read unbind and the text fields;
        // without it they would still be null there.
        ButterKnife.bind(this);
        addTitle();
        initView();
        initData();
    }

    /**
     * 添加标题
     */
    private void addTitle() {
        addFragment(R.id.add_call_companyinfo_title, NavigationBarFragment.newInstance(null,
                getResources().getString(R.string.call_companyAshort), 0, 0));
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    private void initData() {
        Intent intent = getIntent();
        // The caller must put a serializable CompanyHome under the key company, since every value
        // shown below is read from it.
        company = (CompanyHome) intent.getSerializableExtra("company");
        ImageUtils.getInternetImage(company.logo, headImg);
        name.setText(company.name);
        ashort.setText(company.aShort);
        // companyName is filled from company.name as well, so it shows the same text as name,
        // while ashort shows aShort.
        companyName.setText(company.name);
        address.setText(company.address);
        contacts.setText(company.contacts_name);
        phone.setText(company.phone);
        email.setText(company.email);
        //如果已经申请解绑，按钮不显示，提示申请发送成功
        if ("applyOut".equalsIgnoreCase(company.status)){
            unbind.setVisibility(View.GONE);
            String toastStr = "您的申请已发送给" + company.name + "请耐心等待";
            // Only the company name inside the message is colored. The fixed prefix is eight
            // characters long, so for a four-character name start is 8 and end is 12, and the span
            // covers exactly those four characters.
            int start = toastStr.indexOf(company.name);
            int end = start + company.name.length();
            SpannableStringBuilder spannableStringBuilder=new SpannableStringBuilder(toastStr);
            // SPAN_EXCLUSIVE_INCLUSIVE means text inserted right after the name would also take
            // the color, but text inserted before it would not.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dodger_blue)),
                                           start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            toast.setText(spannableStringBuilder);
        }
    }

    @Override
    public void setWebException(WebException e) {

    }
    private void initView() {
        //申请解绑点击事件
        unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HPAlertDialogUtils.equipmentDialog(CallCompanyInformationActivity.this, "确定申请解绑与该公司的挂靠关系？", "", "确定", "取消",new
                        HPAlertDialogUtils.DialogClickListener() {

                    @Override
                    public void onConfirmClick(AlertDialog dialog) {
                        Http http = Http.getInstance();
                        // This activity is registered as the callback before posting, because its
                        // onResponse is where the reply is handled.
                        http.setCallback(CallCompanyInformationActivity.this);
                        Map<String,Object> params = new HashMap<String,Object>();
                        // The only parameter sent is the organization id of the company that came
                        // in the intent.
                        params.put("organizationId",company.orgID);
                        http.post(CallCompanyInformationActivity.this,
                                "https://api.fleet-app.example/v3/aapi/drivers/actions/alongside/applyOut",params);

                        // The dialog closes as soon as the request is started, without waiting for
                        // the reply.
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancelClick(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }
    @Override
    public void onResponse(JSONObject result) {
        // Only a type of success, in any letter case, closes the screen; any other or missing type
        // leaves it open and shows nothing.
        if ("success".equalsIgnoreCase(result.optString("type"))){
            finish();
        }
    }

}
