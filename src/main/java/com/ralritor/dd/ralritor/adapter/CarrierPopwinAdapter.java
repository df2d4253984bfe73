package com.ralritor.dd.ralritor.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ralritor.dd.ralritor.R;

import java.util.ArrayList;

/**
 * Status labels of the filter popup grid (carrier_order_popwin), one cell each.
 */
public class CarrierPopwinAdapter extends ArrayAdapter<String> {

    public CarrierPopwinAdapter(Context context, ArrayList<String> statuses) {
        super(context, R.layout.carrier_popwin_item, statuses);
    }
}
