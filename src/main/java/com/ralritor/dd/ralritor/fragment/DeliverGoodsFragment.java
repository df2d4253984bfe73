/*
 * Shows a form for a new waybill, checks it and posts the entered values to the server. onCreate
 * builds a Saripaar Validator over this fragment's annotated fields, and onCreateView binds the
 * views and prefills the customer from the user's organization. A tap on the create button runs
 * validate(), which calls back either onValidationSucceeded, which builds and posts the request,
 * or onValidationFailed, which marks each failing field. The outcome of the post comes back
 * through the Http.Callback methods as a toast.
 */
package com.ralritor.dd.ralritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.entity.Organization;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.RalriTorUtils;
import com.ralritor.dd.ralritor.utils.ToastUtil;
import com.ralritor.dd.ralritor.utils.WebException;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 发货货单
 * A simple {@link Fragment} subclass.
 * Use the {@link DeliverGoodsFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeliverGoodsFragment extends Fragment implements Validator.ValidationListener, Http.Callback {
    @NotEmpty(message = "客户不能为空")
    @Bind(R.id.corporate_name)
    TextView corporateName;
    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.from)
    TextView from;
    @NotEmpty(message = "地址不能为空")
    @Bind(R.id.address_from)
    EditText addressFrom;
    @Bind(R.id.to)
    TextView to;
    @NotEmpty(message = "地址不能为空")
    @Bind(R.id.address_to)
    EditText addressTo;
    @NotEmpty(message = "重量不能为空")
    @Bind(R.id.weight)
    EditText weight;
    @NotEmpty(message = "体积不能为空")
    @Bind(R.id.volume)
    EditText volume;
    @NotEmpty(message = "件数不能为空")
    @Bind(R.id.count)
    EditText count;
    @Bind(R.id.send_date)
    TextView sendDate;
    @Bind(R.id.send_time)
    TextView sendTime;
    @Bind(R.id.dedicated_line)
    TextView dedicatedLine;
    @NotEmpty(message = "价格不能为空")
    @Bind(R.id.price)
    EditText price;
    @NotEmpty(message = "发件人姓名不能为空")
    @Bind(R.id.send_name)
    EditText sendName;
    @NotEmpty(message = "发件人电话不能为空")
    @Bind(R.id.send_phone)
    EditText sendPhone;
    @NotEmpty(message = "收货人姓名不能为空")
    @Bind(R.id.receive_name)
    EditText receiveName;
    @NotEmpty(message = "收货人电话不能为空")
    @Bind(R.id.receive_phone)
    EditText receivePhone;
    @Bind(R.id.create_waybill)
    Button createWaybill;
    /**
     * Created in onCreate, so it exists before the view and before any click. It holds this
     * fragment as both the object scanned for rules and the listener.
     */
    private Validator validator;


    public DeliverGoodsFragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment DeliverGoodsFragment.
     */
    public static DeliverGoodsFragment newInstance() {
        return new DeliverGoodsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        validator = new Validator(this);
        validator.setValidationListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_deliver_goods, container, false);
        // Fields are null until bind runs, so this call must come before the setText below.
        ButterKnife.bind(this, view);
        // the customer is the user's own organization
        Organization organization = RalriTorUtils.readManager(getActivity()).getUser().getOriginalOrganization();
        // Without an organization the customer shows as empty text, which then fails @NotEmpty on
        // corporateName, so no waybill can be submitted.
        corporateName.setText(organization == null ? "" : organization.getName());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onValidationSucceeded() {
        Http http = Http.getInstance();
        // The fragment registers itself as the callback right before posting, so the reply comes
        // back to onResponse or setWebException.
        http.setCallback(this);
        Map<String, Object> map = new HashMap<>();
        // Keys are the request parameter names. The customer name is sent as shown, while every
        // typed value is trimmed: a weight typed as " 12 " goes out as "12".
        map.put("corporate_name", corporateName.getText().toString());
        map.put("address_from", addressFrom.getText().toString().trim());
        map.put("address_to", addressTo.getText().toString().trim());
        map.put("weight", weight.getText().toString().trim());
        map.put("volume", volume.getText().toString().trim());
        map.put("count", count.getText().toString().trim());
        map.put("price", price.getText().toString().trim());
        map.put("send_name", sendName.getText().toString().trim());
        map.put("send_phone", sendPhone.getText().toString().trim());
        map.put("receive_name", receiveName.getText().toString().trim());
        map.put("receive_phone", receivePhone.getText().toString().trim());
        http.post(getActivity(), "https://api.fleetapp.example/v3/api/waybills", map);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Only a toast follows. The form keeps its values, and the response body is not read.
        ToastUtil.show(getActivity(), getString(R.string.carrier_deliver_done));
    }

    @Override
    public void setWebException(WebException e) {
        // A failed post only shows the exception's message, and the entered values stay in the
        // form for another try.
        ToastUtil.show(getActivity(), e.getMessage());
    }

    /**
     * Every failing view gets the message, the TextView corporateName as well as the EditTexts.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            View view = error.getView();
            // getCollatedErrorMessage joins the messages of all rules this view failed into one
            // string.
            String message = error.getCollatedErrorMessage(getActivity());

            // setError shows the message on the view itself; a failing view that is not a TextView
            // gets nothing.
            if (view instanceof TextView) {
                ((TextView) view).setError(message);
            }
        }
    }

    @OnClick(R.id.create_waybill)
    public void onViewClicked() {
        // validate() runs the rules and reports through either onValidationSucceeded or
        // onValidationFailed above.
        validator.validate();
    }
}
