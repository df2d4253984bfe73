/*
 * Shows a grid of image paths passed in the intent extra "imageUrl" and lets the user open one in
 * PhotoSearchActivity or delete it. The edit button's text is the only mode flag: while it reads
 * the edit string, taps open a photo, and while it reads the finish string, taps delete. On the
 * back key or the back button, the possibly shortened list is returned with result code
 * CHANGE_PHOTO.
 */
package com.ralritor.dd.ralritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.adapter.AllPhotoAdapter;
import com.ralritor.dd.ralritor.utils.RalriTorCodeConfig;
import com.ralritor.dd.ralritor.utils.ImageUtils;

import java.util.ArrayList;

/**
 * 当前类是图片查看的界面，是所有的图片展示
 * 
 */
public class AllPhotoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ImageView goback;
	private TextView edit;
	private GridView grid;
	private AllPhotoAdapter adapter;
	private ArrayList<String> imageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_photo);
		initView();
		initData();
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns the list the same way as the back button in onClick, so the caller sees
		// deletions either way.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			Intent intent = new Intent();
			intent.putStringArrayListExtra("imageUrl", imageUrl);
			setResult(RalriTorCodeConfig.CHANGE_PHOTO, intent);
			finish();
		}
		// Returns false for every key, including back after the result is set and the activity
		// finishes.
		return false;
	}

	private void initData() {
		//获取网格视图的数据
		imageUrl = getIntent().getStringArrayListExtra("imageUrl");
		// The adapter gets the same list object, so the removals made in onItemClick show up after
		// notifyDataSetChanged.
		adapter = new AllPhotoAdapter(imageUrl, this);
		grid.setAdapter(adapter);
	}

	private void initView() {
		//获取所有的控件
		goback = (ImageView) findViewById(R.id.all_photo_goback);
		edit = (TextView) findViewById(R.id.all_photo_edit);
		grid = (GridView) findViewById(R.id.all_photo_grid);
		//设置监听
		goback.setOnClickListener(this);
		edit.setOnClickListener(this);
		grid.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.all_photo_goback:
				//当点击返回时是对过去传递过来的图片集合进行更新
				Intent intent = new Intent();
				intent.putStringArrayListExtra("imageUrl", imageUrl);
				setResult(RalriTorCodeConfig.CHANGE_PHOTO, intent);
				finish();
				break;
			case R.id.all_photo_edit:
				/**
				 * 编辑图片集合，当点击编辑时，可以删除图片，
				 * 当点击完成时，重置图片集合
				 */
				if (edit.getText().toString().equals(getString(R.string.edit))) {
					edit.setText(R.string.finish);
				} else {
					edit.setText(getString(R.string.edit));
				}
				adapter.notifyDataSetChanged();
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		/**
		 * 编辑图片时不能点击图片查看大图，只有在没编辑时，点击图片才查看大图
		 */
		if (edit.getText().toString().equals(getString(R.string.edit))) {
			Intent intent = new Intent(this, PhotoSearchActivity.class);
			intent.putExtra("imageUrl", imageUrl.get(position));
			intent.putExtra("internet", "");
			startActivity(intent);
		}/** 开启编辑状态时候点击图片是删除图片 */
		else if (edit.getText().toString().equals(getString(R.string.finish))) {
			// Deletes the image through ImageUtils first, then drops its path at the same position
			// so the list and the grid stay aligned.
			ImageUtils.deleteBitmap(imageUrl.get(position));
			imageUrl.remove(position);
			adapter.notifyDataSetChanged();
		}
	}
}
