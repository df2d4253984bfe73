/*
 * Collects free-text feedback and posts the trimmed text to the suggests endpoint when the submit
 * view is tapped. While the user types, a counter shows how many of 400 characters remain. A
 * "success" reply shows a toast and closes the screen, any other reply shows a failure toast and
 * keeps the screen open, and a transport error is only logged.
 */
package com.ralritor.dd.ralritor.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.fragment.NavigationBarFragment;
import com.ralritor.dd.ralritor.utils.Http;
import com.ralritor.dd.ralritor.utils.WebException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener, Http.Callback, NavigationBarFragment.DDNavigationBarListener, TextWatcher {
    private TextView submit, count;
    private EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        addTitle();
        initView();
    }

    private void addTitle() {
        addFragment(R.id.feedback_title, NavigationBarFragment.newInstance(null, getString(R.string.feedback), 0, 0));
    }

    private void initView() {
        submit = (TextView) findViewById(R.id.feedback_submit);
        content = (EditText) findViewById(R.id.feedback_content);
        count = (TextView) findViewById(R.id.feedback_count);

        content.addTextChangedListener(this);

        submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.feedback_submit){
            Http http = Http.getInstance();
            // The shared Http instance has to point back at this activity before posting, or the
            // reply would reach whichever screen set the callback last.
            http.setCallback(this);
            Map<String, Object> params = new HashMap<String, Object>();
            // Leading and trailing whitespace is trimmed before sending, matching how the counter
            // measures length.
            params.put("content", content.getText().toString().trim());
            http.post(this, "https://newapi.fleet.example/v3/aapi/suggests", params);
        }
    }

    @Override
    public void onResponse(JSONObject result) {
        // optString yields an empty string when "type" is missing, so such a reply counts as a
        // failure.
        if (result.optString("type").equalsIgnoreCase("success")){
            Toast.makeText(this, R.string.feed_success, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, R.string.feed_fail, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setWebException(WebException exception) {
        Log.i("FeedbackActivity", exception.getMessage());
    }

    @Override
    public void onLeftClicked() {
        finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The count is 400 minus the trimmed length: 410 characters show -10 in the accent colour,
        // while 400 show 0 in the normal colour.
        int len = 400-content.getText().toString().trim().length();
        if (len < 0){
            this.count.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            this.count.setTextColor(getResources().getColor(R.color.personal_name));
        }
        this.count.setText(len+"");
    }
}
