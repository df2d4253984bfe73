/*
 * Shows a list of waybill details passed in as arguments and turns taps on each row's buttons into
 * phone calls or follow-up screens. LoadAdapter reports button taps through click, which picks the
 * action from the view id and the waybill's status. Depending on both, it calls the sender or
 * receiver, asks to upload pickup or unload photos and signatures while some are still missing, or
 * opens the exception report. A tap on the row itself opens WaybillDetailsActivity, and every
 * resume redraws the rows.
 */
package com.ralritor.dd.ralritor.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.RejectOrderActivity;
import com.ralritor.dd.ralritor.activity.SignatureActivity;
import com.ralritor.dd.ralritor.activity.WaybillDetailsActivity;
import com.ralritor.dd.ralritor.adapter.LoadAdapter;
import com.ralritor.dd.ralritor.entity.Details;
import com.ralritor.dd.ralritor.utils.HPAlertDialogUtils;
import com.ralritor.dd.ralritor.utils.PhoneNum;

import java.util.ArrayList;

/**
 * A simple {@link android.app.Fragment} subclass: a platform fragment, unlike the support-library
 * fragments beside it.
 */
public class LoadORUnloadFragment extends Fragment implements LoadAdapter.Callback, AdapterView.OnItemClickListener {
    /**
     * Comes from the "data" argument as a serializable ArrayList, or starts empty when there are
     * no arguments. The adapter and onItemClick both index into it.
     */
    public ArrayList<Details> waybills;
    public ListView load_list;
    public LoadAdapter adapter;

    /**
     * Shared by every branch below, and each branch builds a fresh Intent before starting it.
     */
    private Intent intent;

    public LoadORUnloadFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast assumes the caller stored an ArrayList of Details under "data".
            waybills = (ArrayList<Details>) getArguments().getSerializable("data");
        } else {
            waybills = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_load_orunload, container, false);
        load_list = (ListView) view.findViewById(R.id.load_list);
        // The adapter gets this fragment as its callback, which is how button taps inside a row
        // reach click.
        adapter = new LoadAdapter(waybills, getActivity(), this);
        load_list.setAdapter(adapter);
        load_list.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the rows on every resume, for example on returning from an activity started
        // below.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void click(View v, final Details details) {
        switch (v.getId()) {
            case R.id.load_item_phone:
                // wait_pick_goods dials the sender and on_the_way dials the receiver. Any other
                // status makes the phone button do nothing.
                if ("wait_pick_goods".equals(details.status)) {
                    PhoneNum.callPhone(getActivity(), details.sender_phone);
                }
                if ("on_the_way".equals(details.status)) {
                    PhoneNum.callPhone(getActivity(), details.receiver_phone);
                }
                break;
            case R.id.load_item_upload:
                if ("wait_pick_goods".equals(details.status)) {
                    // The prompt appears only if the pickup portrait or signature is still empty.
                    // With both present the upload button does nothing.
                    if (details.portrait_pick.length() == 0 || details.signature_pick.length() == 0) {
                        HPAlertDialogUtils.stationDialog(getActivity(), "上传回单照片/签字", new HPAlertDialogUtils.DialogClickListener() {
                            @Override
                            public void onConfirmClick(AlertDialog dialog) {
                                intent = new Intent(getActivity(), SignatureActivity.class);
                                intent.putExtra("orderID", details.id);
                                // Pickup sends "before", unload "after": the statuses SignatureActivity acts on.
                                intent.putExtra("status", "before");
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancelClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }

                }
                if ("on_the_way".equals(details.status)) {
                    // At unload three items are required: if any of photo, portrait_unload or
                    // signature_unload is empty, for example only the signature is missing, the
                    // prompt appears.
                    if (details.photo.length() == 0 || details.portrait_unload.length() == 0 || details.signature_unload.length() == 0) {
                        HPAlertDialogUtils.stationDialog(getActivity(), "上传回单照片/签字", new HPAlertDialogUtils.DialogClickListener() {
                            @Override
                            public void onConfirmClick(AlertDialog dialog) {
                                intent = new Intent(getActivity(), SignatureActivity.class);
                                intent.putExtra("orderID", details.id);
                                intent.putExtra("status", "after");
                                startActivity(intent);
                                dialog.dismiss();
                            }
                            @Override
                            public void onCancelClick(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                }

                break;
            case R.id.load_item_order_exception:
                // Reporting an exception is offered in every status, and only the waybill id is
                // passed.
                intent = new Intent(getActivity(), RejectOrderActivity.class);
                intent.putExtra("id", details.id);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        intent = new Intent(getActivity(), WaybillDetailsActivity.class);
        // No header is added to this ListView, so position indexes waybills directly.
        intent.putExtra("id", waybills.get(position).id);
        startActivity(intent);
    }
}
