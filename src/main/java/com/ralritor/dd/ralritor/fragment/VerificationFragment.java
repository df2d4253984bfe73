/*
 * Lists orders waiting for verification in a pull-to-refresh list and opens the trip screen for a
 * tapped row. The first time the fragment becomes visible, it loads OrderStatus objects that have
 * a cn field, then the car models from CarData.getModle, and only then requests the first page of
 * up to ten wait_verification orders. Pulling the list repeats that last request. Each successful
 * response parses the rows into TripData and, on the handler's thread, builds a new OrderAdapter
 * from those rows, carList and tripList.
 */
package com.ralritor.dd.ralritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.TripActivity;
import com.ralritor.dd.ralritor.adapter.OrderAdapter;
import com.ralritor.dd.ralritor.entity.TripData;
import com.ralritor.dd.ralritor.utils.CarData;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VerificationFragment extends Fragment implements Http.Callback,AdapterView.OnItemClickListener {


	/**
	 * Each response replaces it.
	 */
	private OrderAdapter adapter;
	private PullToRefreshListView listView;
	/**
	 * Null until the first successful response; it marks whether the first load has happened, and
	 * onItemClick reads ids from it.
	 */
	private ArrayList<TripData> tripsDatas;

	public ImageView image;
	/**
	 * OrderStatus objects and car models passed to OrderAdapter; the callbacks set them before the
	 * first order request.
	 */
	public List tripList;
	public List carList;


	/**
	 * Created with the fragment, so posted work runs on the thread that created it.
	 */
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_orders, container, false);
		image = (ImageView) view.findViewById(R.id.order_fragment_image);
		listView = (PullToRefreshListView) view.findViewById(R.id.receive_waybill_list);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				initData();
			}
		});
		// a view made again after the first load gets the list again
		if (tripsDatas != null) initData();

		return view;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {

			if (tripsDatas == null) {

				// Runs only while no orders are loaded, so later visibility changes don't start
				// the chain again.
				AVQuery<AVObject> query = new AVQuery<>("OrderStatus");
				// 优先从网络获取数据，失败时从缓存中获取
				query.setMaxCacheAge(8640000L);
				query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);

				query.whereExists("cn");
				query.findInBackground(new FindCallback<AVObject>() {
					@Override
					public void done(List<AVObject> tripList, AVException e) {
						// The error argument is not checked; whatever list arrives is stored, and
						// the chain goes on to the car models.
						VerificationFragment.this.tripList = tripList;
						getModel();
					}
				});
			}
		}
	}


	private void getModel() {
		CarData.getModle(new FindCallback<AVObject>() {
			@Override
			public void done(final List carList, AVException e) {
				VerificationFragment.this.carList = carList;
				// The order request waits until both lists are stored, so the adapter receives
				// them.
				initData();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private void initData() {
		Map<String, Object> map = new HashMap<>();
		map.put("status", "wait_verification");
		// Only the first page of ten is requested, and a refresh asks for the same page again.
		map.put("page", 1);
		map.put("limit", 10);
		Http http = Http.getInstance();
		http.setCallback(this);
		http.get(getActivity(), "https://api.fleetapp.example/v3/aapi/sendOrders", map);
	}

	@Override
	public void setWebException(WebException e) {
		// The refresh indicator is stopped on failure as well, and the message is shown as a
		// toast.
		listView.onRefreshComplete();
		ToastUtil.show(getActivity(), e.getMessage());
	}
	@Override
	public void onResponse(JSONObject jobject) {
		try {
			listView.onRefreshComplete();
			// getString and getJSONArray throw when a key is missing. The catch below only logs
			// it, after the refresh indicator has already stopped.
			if ("success".equals(jobject.getString("type"))) {

				JSONArray jsonArray = jobject.getJSONArray("data");
				tripsDatas = (ArrayList<TripData>) JSON.parseArray(jsonArray.toString(), TripData.class);
				// The placeholder image shows only for an empty list.
				if (tripsDatas.size() > 0) {
					image.setVisibility(View.GONE);
				} else {
					image.setVisibility(View.VISIBLE);
				}

				handler.post(new Runnable() {//post里面放到主线程中执行
					@Override
					public void run() {

						adapter = new OrderAdapter(getActivity(), tripsDatas,carList,tripList);
						listView.setAdapter(adapter);
					}
				});

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

		Intent intent = new Intent(getActivity(), TripActivity.class);
		// position is one ahead of the list index, so row 1 opens tripsDatas.get(0).
		intent.putExtra("id", tripsDatas.get(position-1).getId());
		startActivity(intent);


	}
	
}
