/*
 * Screen for entering a trip order: a form of typed fields, picker-filled fields and display rows,
 * sent to a server once the required fields are filled. ButterKnife.bind in onCreate fills the
 * fields and routes taps to onViewClicked, which opens a date, time or option picker that writes
 * into the tapped field, closes the screen, or starts validation. The Validator checks the
 * @NotEmpty fields and calls onValidationSucceeded, which posts the form values through Http, or
 * onValidationFailed, which marks each failing field. Http then reports to onResponse, which shows
 * a toast and closes, or to setWebException, which shows the error text.
 */
package com.ralritor.dd.ralritor.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.TimePicker;
import cn.qqtheme.framework.util.ConvertUtils;
import cn.qqtheme.framework.widget.WheelView;

import com.allen.library.SuperTextView;
import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CreateTripActivity extends BaseActivity implements Validator.ValidationListener,
        NavigationBarFragment.DDNavigationBarListener, Http.Callback {

    @NotEmpty(message = "时效不能为空")
    @Bind(R.id.prescription)
    EditText prescription;
    @NotEmpty(message = "请填写价格")
    @Bind(R.id.price)
    EditText price;
    @NotEmpty(message = "请选择预计出发日期")
    @Bind(R.id.estimated_departure_date)
    EditText estimatedDepartureDate;
    @NotEmpty(message = "请选择预计出发时间")
    @Bind(R.id.estimated_departure_time)
    EditText estimatedDepartureTime;
    @NotEmpty(message = "请选择运费成本")
    @Bind(R.id.freight_cost)
    EditText freightCost;
    @NotEmpty(message = "请选择支付方式")
    @Bind(R.id.payment_method)
    EditText paymentMethod;
    @NotEmpty(message = "请选择结算依据")
    @Bind(R.id.settlement_basis)
    EditText settlementBasis;
    /**
     * The SuperTextView and TextView rows below carry no validation annotation and are not read
     * when the form is sent.
     */
    @Bind(R.id.code)
    SuperTextView code;
    @Bind(R.id.shift_type)
    SuperTextView shiftType;
    @Bind(R.id.business_type)
    SuperTextView businessType;
    @Bind(R.id.station_count)
    SuperTextView stationCount;
    @Bind(R.id.line)
    SuperTextView line;
    @Bind(R.id.shift)
    SuperTextView shift;
    @Bind(R.id.total_kilometers)
    SuperTextView totalKilometers;
    @Bind(R.id.car_information)
    SuperTextView carInformation;
    @Bind(R.id.prescription_time)
    TextView prescriptionTime;
    @Bind(R.id.dedicated_text)
    TextView dedicatedText;
    @Bind(R.id.dedicated_line)
    TextView dedicatedLine;
    @Bind(R.id.remarks)
    TextView remarks;
    @Bind(R.id.note)
    EditText note;
    @Bind(R.id.goods_weight)
    TextView goodsWeight;
    @Bind(R.id.goods_volume)
    TextView goodsVolume;
    @Bind(R.id.goods_count)
    TextView goodsCount;
    @Bind(R.id.goods_type)
    TextView goodsType;
    @Bind(R.id.total_cost)
    TextView totalCost;
    @Bind(R.id.cance)
    TextView cance;
    @Bind(R.id.confirm)
    TextView confirm;


    /**
     * Created in onCreate after binding; taps on confirm call validate on it, so it has to exist
     * before any click is handled.
     */
    private Validator validator;
    private Bitmap navigationRightImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_trip);
        // Must follow setContentView, because binding looks up views in the inflated layout and
        // the lines below dereference the bound fields.
        ButterKnife.bind(this);

        // TYPE_NULL keeps the soft keyboard from opening on these five fields, so their text comes
        // from the pickers opened in onViewClicked. They stay EditText so that setError can still
        // flag them.
        estimatedDepartureDate.setInputType(InputType.TYPE_NULL);
        estimatedDepartureTime.setInputType(InputType.TYPE_NULL);
        freightCost.setInputType(InputType.TYPE_NULL);
        paymentMethod.setInputType(InputType.TYPE_NULL);
        settlementBasis.setInputType(InputType.TYPE_NULL);

        // The Validator reads the annotations on this activity's fields; registering this activity
        // as listener routes the result to onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);
        addTitle();
    }

    @Override
    public void onValidationSucceeded() {
        // Registers this activity as callback before posting, so the reply arrives at onResponse
        // or setWebException.
        Http http = Http.getInstance();
        http.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        // Typed fields are trimmed. Picker fields are sent exactly as the pickers wrote them:
        // year-month-day for the date, hour:minute for the time, and the option label for the
        // other three.
        map.put("prescription", prescription.getText().toString().trim());
        map.put("price", price.getText().toString().trim());
        map.put("date", estimatedDepartureDate.getText().toString());
        map.put("time", estimatedDepartureTime.getText().toString());
        map.put("freight_cost", freightCost.getText().toString());
        map.put("payment_method", paymentMethod.getText().toString());
        map.put("settlement_basis", settlementBasis.getText().toString());
        map.put("note", note.getText().toString().trim());
        http.post(this, "https://api.fleetapp.example/v3/api/sendOrders", map);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Only a successful reply closes the screen; the response body itself is not read.
        ToastUtil.show(this, getString(R.string.carrier_trip_done));
        finish();
    }

    @Override
    public void setWebException(WebException e) {
        // Shows the failure text and leaves the form open, so the user can tap confirm again.
        ToastUtil.show(this, e.getMessage());
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each error carries the failing view. Only EditText and SuperTextView views get marked;
        // views of other types are skipped.
        for (ValidationError error : errors) {
            View view = error.getView();
            // The collated message joins the messages of every failed rule on that view; here each
            // field has the single @NotEmpty rule.
            String message = error.getCollatedErrorMessage(this);
            if (view instanceof EditText) {
                ((EditText)view).setError(message);
            }
            if (view instanceof SuperTextView) {
                ((TextView)view).setError(message);
            }

        }
    }

    private void addTitle() {
        // Places the navigation bar in the title container. The activity implements
        // DDNavigationBarListener, so the left button closes the screen and the right button does
        // nothing.
        this.addFragment(R.id.title, NavigationBarFragment.newInstance(navigationRightImage,"创建派车单",0,0));
    }

    @OnClick({R.id.confirm, R.id.estimated_departure_time, R.id.estimated_departure_date, R.id.freight_cost, R.id.payment_method, R.id.settlement_basis,R.id.cance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // Nothing is sent here; validate reports back through the listener, and the form
                // is submitted only from onValidationSucceeded.
                validator.validate();
                break;
            case R.id.cance:
                finish();
                break;
            case R.id.estimated_departure_time://预计出发时间
                onTimePicker(view);
                break;
            case R.id.estimated_departure_date://预计出发日期
                onYearMonthDayPicker(view);
                break;
            // Each option field builds a fresh two-item list on every tap and passes the EditText
            // to fill, so onOptionPicker stays generic.
            case R.id.payment_method://支付方式
                ArrayList < String > paymentOptions = new ArrayList< >();
                paymentOptions.add("现付");
                paymentOptions.add("月付");
                onOptionPicker(view,paymentOptions,paymentMethod);
                break;
            case R.id.freight_cost://运费成本
                ArrayList < String > freightCostOptions= new ArrayList< >();
                freightCostOptions.add("含成本");
                freightCostOptions.add("不含成本");
                onOptionPicker(view,freightCostOptions,freightCost);
                break;
            case R.id.settlement_basis://结算依据
                ArrayList < String > settlementBasisOptions = new ArrayList< >();
                settlementBasisOptions.add("回单");
                settlementBasisOptions.add("不回单");
                onOptionPicker(view,settlementBasisOptions,settlementBasis);
                break;
        }
    }

    public void onYearMonthDayPicker(View view) {
        final DatePicker picker = new DatePicker(this);
        final Calendar calendar = Calendar.getInstance();
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(2016, 8, 29);
        // Calendar.MONTH is zero-based, so 1 is added: a current month of January reads as 0 and
        // preselects month 1.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                estimatedDepartureDate.setText(year + "-" + month + "-" + day);
            }
        });
        // Show the date currently under the wheels in the title
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                // Each wheel callback receives only the moved wheel's value, so the other two
                // parts are read back from the picker to build the full title.
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });
        picker.show();
    }

    public void onTimePicker(View view) {
        TimePicker picker = new TimePicker(this, TimePicker.HOUR_24);
        picker.setUseWeight(false);
        picker.setCycleDisable(false);
        // The range spans a full day in 24-hour form, and cycling is enabled, so scrolling past
        // the last value wraps around to the first.
        picker.setRangeStart(0, 0);
        picker.setRangeEnd(23, 59);
        // Preselects the current hour of day, from 0 to 23, and the current minute.
        picker.setSelectedItem(Calendar.getInstance().get(Calendar.HOUR_OF_DAY), Calendar.getInstance().get(Calendar.MINUTE));
        picker.setTopLineVisible(false);
        picker.setTextPadding(ConvertUtils.toPx(this, 15));
        picker.setOnTimePickListener(new TimePicker.OnTimePickListener() {
            @Override
            public void onTimePicked(String hour, String minute) {
                // Stored as the picker's hour and minute strings joined by a colon, the form that
                // onValidationSucceeded sends as time.
                estimatedDepartureTime.setText(hour + ":" + minute);
            }
        });
        picker.show();
    }

    /**
     * Shows the given choices and writes the confirmed choice into field. The view argument is not
     * read.
     */
    public void onOptionPicker(final View view , ArrayList<String> source, final EditText field) {
        final OptionPicker picker = new OptionPicker(this,source);
        // Unlike the date picker, touching outside does not dismiss this picker, so the user must
        // confirm or cancel explicitly.
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(WheelView.DividerConfig.FILL);
        picker.setShadowColor(Color.RED, 40);
        // Index 1 preselects the second entry of each two-item list; for example, the payment
        // picker opens on its second choice.
        picker.setSelectedIndex(1);
        // Cycling is off, so the wheel stops at both ends of the short list instead of wrapping.
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                // Writes the chosen label, not its index, into the field, so the server later
                // receives the label string.
                field.setText(item);
            }
        });
        picker.show();
    }

}
