/*
 * Lists the driver's company messages and opens waybill details for order messages. Opening the
 * screen first clears the "hasMessage" flag in the "melon_radio" preferences, then fetches all
 * messages. Each reply entry becomes a CompanyMsg whose order id is taken from the JSON held in
 * its content. Items are appended to the same list object that was handed to the adapter, then
 * sorted with TimeComparator. The adapter is refreshed through the handler.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.CompanyMsgAdapter;
import com.ralritor.dd.ralritor.entity.CompanyMsg;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.TimeComparator;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyMessageActivity extends BaseActivity implements AdapterView.OnItemClickListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {

    private ListView listView;                //公司消息列表
    private Bitmap navigationRightImage;
    private String navigationTitleText;                   //标题
    private List<CompanyMsg> list;
    private CompanyMsgAdapter adapter;
    /**
     * Created while the activity is constructed on the main thread, so runnables posted to it run
     * on the UI thread.
     */
    private Handler handler=new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_message_acivity);
        addTitle();
        initView();
        initData();
    }

    //添加标题
    private void addTitle() {
        navigationTitleText = getResources().getString(R.string.company_msg);
        addFragment(R.id.company_message_title, NavigationBarFragment.newInstance(navigationRightImage,
                navigationTitleText, 0, 0));
    }

    //加载数据
    private void initData() {
        Http http=Http.getInstance();
        http.setCallback(this);
        http.get(this,"https://api.example/v3/aapi/driverMessages",new HashMap<String, Object>());
    }

    //初始化view
    private void initView() {
        SharedPreferences share = getSharedPreferences("melon_radio", MODE_PRIVATE);
        SharedPreferences.Editor shareEditor = share.edit();
        shareEditor.putBoolean("hasMessage", false);
        // commit writes synchronously, so the flag is already cleared when the list is set up and
        // the fetch starts.
        shareEditor.commit();

        listView= (ListView) findViewById(R.id.company_message_listview);
        listView.setOnItemClickListener(this);
        list=new ArrayList<>();
        adapter=new CompanyMsgAdapter(list,this);
        listView.setAdapter(adapter);
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes list directly because the list view has no header rows. Only
        // "new_order" and "order_change" messages open the waybill screen, passing the order id
        // parsed in onResponse; other types ignore the tap.
        String type=list.get(position).getType();
        if(type.equals("new_order")||type.equals("order_change")){
            Intent intent=new Intent(this, WaybillDetailsActivity.class);
            intent.putExtra("id",list.get(position).getOrderID());
            startActivity(intent);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // The outer try is required because new JSONObject("{}") declares the checked
        // JSONException.
        try {
            String type=response.optString("type");
            JSONArray jsonArray=response.optJSONArray("data");
            // Entries are read only when type is "success" in any letter case and data is an
            // array; otherwise the list keeps its current items.
            if("success".equalsIgnoreCase(type)){
                if (jsonArray != null) {
                    for (int i =0;i<jsonArray.length();i++) {

                        JSONObject json = jsonArray.optJSONObject(i);
                        String content=json.optString("content");
                        String msgType=json.optString("type");
                        String time=json.optString("created_at");
                        // "content" is itself a JSON string. One that fails to parse holds no
                        // order; the message is still listed, as the adapter shows it.
                        JSONObject jsonObject;
                        try {
                            jsonObject=new JSONObject(content);
                        } catch (JSONException e) {
                            jsonObject=new JSONObject("{}");
                        }
                        JSONObject order=jsonObject.optJSONObject("order");
                        // A content without an "order" object leaves id null in the stored
                        // message.
                        String id=null;
                        if(order!=null){
                            id=order.optString("id");
                        }
                        CompanyMsg msg=new CompanyMsg(msgType,time,content,id);
                        list.add(msg);
                    }
                    // Sorting happens once after every entry is appended, and the adapter is
                    // notified once.
                    Collections.sort(list,new TimeComparator());
                    // Posting through the handler makes notifyDataSetChanged run on the UI thread,
                    // whichever thread delivers the reply.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setWebException(WebException e) {

    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }
}
