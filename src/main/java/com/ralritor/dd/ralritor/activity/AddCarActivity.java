/*
 * Form for registering a vehicle, with options to bind a main driver and to share the car with an
 * organization. Pickers fill the model and plate type, while screens opened for a result fill the
 * operator, the driver and the organization. Commit runs annotation validation, then a decimal
 * check, then posts the car. The returned car id starts a chain: bind the driver if one was
 * chosen, then share if an organization was chosen, finishing after the last step that applies.
 * Each step sets a new Http callback, so each reply goes to the handler for the request just sent.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.OptionPicker;

import com.avos.avoscloud.AVObject;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AddCarActivity extends BaseActivity implements Validator.ValidationListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener {

	@NotEmpty(message = "车牌号不能为空") @Bind(R.id.car_plate) EditText carPlate;
	@NotEmpty(message = "车型不能为空") @Bind(R.id.car_model) TextView carModel;
	@NotEmpty(message = "载重不能为空") @Bind(R.id.car_load) EditText carLoad;
	@NotEmpty(message = "车长不能为空") @Bind(R.id.car_length) EditText carLength;
	@NotEmpty(message = "车牌类型不能为空") @Bind(R.id.car_plate_type) TextView carPlateType;
	@NotEmpty(message = "结算运营商不能为空") @Bind(R.id.car_operator) TextView carOperator;
	@Bind(R.id.add_operator) ImageView addOperator;
	@Bind(R.id.master_driver) TextView masterDriver;
	@Bind(R.id.add_driver)ImageView addDriver;
	@Bind(R.id.search_organization)TextView searchOrganization;
	private Validator validator;
	private ArrayList<String> lists;
	/**
	 * Maps each vehicle model code to its display name; filled in onCreate and read back by match
	 * to turn a picked name into its code.
	 */
	private HashMap<String, String> map;
	/**
	 * Model code sent with the car, set when a model is picked; null until then.
	 */
	public String model;
	/**
	 * Plate type as 1 for yellow, 2 for blue and 3 for other, taken from the picked position plus
	 * one; 0 until a plate type is picked.
	 */
	public int plate;
	/**
	 * Id returned by the settlement operator screens (requests 1 and 2); addCar sends it as
	 * organization_id.
	 */
	private String operatorId;
	private String driverid;
	/**
	 * Id of the organization to share with; used only by share, never sent with the car.
	 */
	private String organization_id;
	public List<AVObject> carList;
	/**
	 * Id of the car from the create response, used for driver binding and sharing.
	 */
	private String carid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_car);
		ButterKnife.bind(this);
		addTitle();
		validator = new Validator(this);
		validator.setValidationListener(this);
		lists = new ArrayList<String>();
		map = new HashMap<String, String>();
		map.put("H01", "普通货车");
		map.put("H02", "厢式货车");
		map.put("H04", "罐式货车");
		map.put("Q00", "牵引车");
		map.put("G01", "普通挂车");
		map.put("G03", "罐式挂车");
		map.put("G05", "集装箱挂车");
		map.put("H09", "仓栅式货车");
		map.put("H03", "封闭货车");
		map.put("H05", "平板货车");
		map.put("H06", "集装箱车");
		map.put("H07", "自卸货车");
		map.put("H08", "特殊结构货车");
		map.put("Z00", "专项作业车");
		map.put("Z01", "冷藏车");
		map.put("G02", "厢式挂车");
		map.put("G07", "仓栅式挂车");
		map.put("G04", "平板挂车");
		map.put("G06", "自卸挂车");
		map.put("G09", "专项作业挂车");
		map.put("X91", "车辆运输车");
		map.put("X92", "车辆运输车(单排)");
		// HashMap iteration order is not insertion order, so the picker list does not follow the
		// order of the put calls above; each name appears once.
		Iterator iter = map.keySet().iterator();
		while (iter.hasNext()) {
			String code = (String) iter.next();
			lists.add(map.get(code));
		}
	}

	private void addTitle() {
		NavigationBarFragment fragment = NavigationBarFragment.newInstance(null, "添加车辆", 0, 0);
		addFragment(R.id.add_car_title, fragment);
	}

	@Override
	public void onLeftClicked() {
		finish();
	}

	@Override
	public void onRightClicked() {

	}

	/**
	 * Request codes 1 to 5 tie each launched screen to the field its result fills in
	 * onActivityResult.
	 */
	@OnClick({ R.id.car_model, R.id.car_operator, R.id.add_operator, R.id.car_plate_type, R.id.master_driver, R.id.add_driver, R.id.search_organization, R.id.commit })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.car_operator:
			Intent operators = new Intent(this, SearchSettlementActivity.class);
			startActivityForResult(operators, 1);
			break;
		case R.id.car_plate_type:
			ArrayList<String> types = new ArrayList<String>();
			types.add("黄色车牌");
			types.add("蓝色车牌");
			types.add("其他车牌");
			onOptionPlate(view, types, carPlateType);
			break;
		case R.id.car_model:
			onOptionPicker(view, lists, carModel);
			break;
		case R.id.add_operator:
			Intent subcontractors = new Intent(this, AddCarrierActivity.class);
			startActivityForResult(subcontractors, 2);
			break;
			case R.id.master_driver:
				// 主驾司机
				Intent drivers = new Intent(this, SearchDriverActivity.class);
				startActivityForResult(drivers, 3);
				break;
			case R.id.add_driver:
				Intent driver = new Intent(this,AddDriverActivity.class);
				startActivityForResult(driver, 4);
				break;
			case R.id.search_organization:
				//分享组织，添加完毕车辆后完成分享
				Intent organization = new Intent(this,SearchShareActivity.class);
				startActivityForResult(organization, 5);
				break;
			case R.id.commit:
				// 添加车辆
				validator.validate();
				break;
			default:
				break;
		}
	}


	@Override
	public void onValidationSucceeded() {
		// Decimals are checked only when a value contains a dot: with no dot in either value, the
		// car is posted without the pattern check. Example: load 10 and length 4.2 reach the
		// second branch, both match, and the car is posted; load 1.234 fails and shows the toast.
		if (!carLoad.getText().toString().contains(".") && !carLength.getText().toString().contains(".")) {
			addCar();
		} else if (check(carLoad.getText().toString().trim()) && check(carLength.getText().toString().trim())) {
			addCar();
		} else {
			ToastUtil.show(this, "车长和载重填写两位小数");
		}
	}

	@Override
	public void onValidationFailed(List<ValidationError> errors) {
		// Each failing view shows its message inline through setError; nothing is posted.
		for (ValidationError error : errors) {
			View view = error.getView();
			String message = error.getCollatedErrorMessage(this);
			if (view instanceof EditText) {
				((EditText) view).setError(message);
			}
			if (view instanceof TextView) {
				((TextView) view).setError(message);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are taken only when a screen returns RalriTorCodeConfig.SUBCONTRACTORS as its
		// result code; any other result code leaves the fields unchanged.
		if (resultCode == RalriTorCodeConfig.SUBCONTRACTORS) {
			//结算运营商
			if (requestCode == 1) {
				operatorId = data.getStringExtra("id");
				String name = data.getStringExtra("name");
				carOperator.setText(name);
			} else if (requestCode == 2) {
				//新建运营商
				operatorId = data.getStringExtra("id");
				String name = data.getStringExtra("name");
				carOperator.setText(name);
			} else if (requestCode == 3) {
				//主驾司机
				driverid = data.getStringExtra("id");
				String name = data.getStringExtra("name");
				masterDriver.setText(name);
			}else if (requestCode == 4){
				//添加主驾司机
				driverid = data.getStringExtra("id");
				String name = data.getStringExtra("name");
				masterDriver.setText(name);
			}else if (requestCode == 5){
				//分享组织
				organization_id = data.getStringExtra("id");
				String name = data.getStringExtra("name");
				searchOrganization.setText(name);
			}
		}
	}

	/**
	 * The local map here is the request body and is separate from the model-code field; model is
	 * the code from match, plate is the 1 to 3 number, and operation_status is always normal.
	 */
	private void addCar() {
		Http http = Http.getInstance();
		http.setCallback(this);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("plate", carPlate.getText().toString().trim());
		map.put("model", model);
		map.put("truck_load", carLoad.getText().toString().trim());
		map.put("car_length", carLength.getText().toString().trim());
		map.put("plate_type", plate);
		map.put("organization_id", operatorId);
		map.put("operation_status", "normal");
		http.post(AddCarActivity.this, "https://api.fleetapp.example/v3/api/cars", map);
	}

	/**
	 * driverIds is sent empty; the driver picked or added on screens 3 and 4 goes as uid, and the
	 * car id from the create response goes as id.
	 */
	private void addMasterDriver(String id) {
		Http http = Http.getInstance();
		http.setCallback(new MasterDriver());
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("uid", driverid);
		map.put("driverIds", "");
		http.post(AddCarActivity.this, "https://api.fleetapp.example/v3/api/cars/actions/driver", map);
	}

	/**
	 * 匹配格式是否正确
	 */
	private boolean check(String value) {
		// Integer part without leading zeros, then an optional dot with at most two digits: 0.25,
		// 12 and 5. match, while 012 and 3.141 do not.
		Pattern pattern = Pattern.compile("^(([1-9]{1}\\d*)|([0]{1}))(\\.(\\d){0,2})?$");// 判断小数点后最多2位的数字的正则表达式
	    Matcher match = pattern.matcher(value);
	    return match.matches();
	}
	/**分享车辆*/
	private void share(String id) {
		Http http = Http.getInstance();
		http.setCallback(new ShareOrganization());
		HashMap<String,Object> map = new HashMap<>();
		// The URL is built by RalriTorCodeConfig.SHARE_ORGANIZATION from the car id and the chosen
		// organization id; the body is empty.
		http.post(this, RalriTorCodeConfig.SHARE_ORGANIZATION(id,organization_id),map);
	}

	private class MasterDriver implements Http.Callback {

		@Override
		public void onResponse(JSONObject json) {
			// Runs only after driver binding succeeds; a reply that is not success leaves the
			// screen open with no message.
			if ("success".equals(json.optString("type"))) {
				ToastUtil.show(AddCarActivity.this, "司机车辆绑定成功");
				if (!searchOrganization.getText().toString().trim().isEmpty()){
					share(carid);
				}else {
					finish();
				}
			}
		}

		@Override
		public void setWebException(WebException e) {
			ToastUtil.show(AddCarActivity.this, e.getMessage());
		}
	}

	private class ShareOrganization implements Http.Callback{

		@Override
		public void onResponse(JSONObject json) {
			if ("success".equals(json.optString("type"))){
				ToastUtil.show(AddCarActivity.this,"分享成功");
				finish();
			}
		}

		@Override
		public void setWebException(WebException e) {
			ToastUtil.show(AddCarActivity.this, e.getMessage());
		}
	}

	public void onOptionPicker(View v, ArrayList<String> list, final TextView textView) {
		OptionPicker picker = new OptionPicker(this, list);
		picker.setCanceledOnTouchOutside(false);
		picker.setDividerRatio(0.0F);
		picker.setShadowColor(Color.RED, 40);
		// Index 1 preselects the second entry, which for models depends on HashMap order.
		picker.setSelectedIndex(1);
		picker.setCycleDisable(true);
		picker.setTextSize(14);
		picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
			@Override
			public void onOptionPicked(int position, String option) {
				// Writes the model field and stores the code whose name matches the picked option.
				carModel.setText(option);
				model = match(option);
			}
		});
		picker.show();
	}

	/**
	 * Scans every entry for a reverse lookup and returns the empty string when no name matches;
	 * since the names are unique, at most one entry can match.
	 */
	public String match(String str) {
		String code = "";
		Iterator iterator = map.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry next = (Map.Entry) iterator.next();
			if (str.equals(next.getValue())) {
				code = (String) next.getKey();
			}
		}
		return code;
	}

	public void onOptionPlate(View v, ArrayList<String> list, final TextView textView) {
		OptionPicker picker = new OptionPicker(this, list);
		picker.setCanceledOnTouchOutside(false);
		picker.setDividerRatio(0.0F);
		picker.setShadowColor(Color.RED, 40);
		picker.setSelectedIndex(1);
		picker.setCycleDisable(true);
		picker.setTextSize(14);
		picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
			@Override
			public void onOptionPicked(int position, String option) {
				carPlateType.setText(option);
				// Positions 0, 1 and 2 become 1, 2 and 3; for example, picking the blue plate at
				// position 1 sends plate_type 2.
				plate = position + 1;
			}
		});
		picker.show();
	}

	@Override
	public void onResponse(JSONObject json) {
		if ("success".equals(json.optString("type"))) {
			// The new car's id is kept in carid, and the next step depends on which optional
			// fields were filled: bind the driver first, else share, else finish.
			carid = json.optJSONObject("data").optString("id");
			if (!masterDriver.getText().toString().trim().isEmpty()) {
				addMasterDriver(carid);
			} else if (!searchOrganization.getText().toString().trim().isEmpty()) {
				share(carid);
			} else {
				finish();
			}
		}
	}

	@Override
	public void setWebException(WebException e) {
		ToastUtil.show(AddCarActivity.this, e.getMessage());
	}


}
