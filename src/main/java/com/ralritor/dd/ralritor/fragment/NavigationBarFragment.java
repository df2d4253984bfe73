/*
 * Shows a title bar with an image button on each side and a title between them, set up only
 * through its arguments Bundle. A newInstance factory stores the images, the title and two
 * visibility ints. After the host activity is created, initialize copies these into fields and
 * renderView applies them to the views that ButterKnife bound in onCreateView. Button taps go to
 * the host activity when it implements DDNavigationBarListener.
 */
package com.ralritor.dd.ralritor.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralritor.dd.ralritor.R;

/**
 * UI: 标题栏
 */
public class NavigationBarFragment extends Fragment {
    /**
     * Despite its name, this key holds the right-side Bitmap. ARGUMENT_LEFT_TEXT likewise holds
     * the left Bitmap.
     */
    private static final String ARGUMENT_KEY_RIGHT_TEXT = "ARGUMENT_KEY_RIGHT_TEXT";
    private static final String ARGUMENT_KEY_TITLE_TEXT = "ARGUMENT_KEY_TITLE_TEXT";
    private static final String ARGUMENT_KEY_LEFT_VISIBILITY = "ARGUMENT_KEY_LEFT_VISIBILITY";
    private static final String ARGUMENT_KEY_RIGHT_VISIBILITY = "ARGUMENT_KEY_RIGHT_VISIBILITY";
    private static final String ARGUMENT_LEFT_TEXT = "ARGUMENT_LEFT_TEXT";

    @Bind(R.id.btn_left)
    ImageView btn_left;
    @Bind(R.id.btn_right)
    ImageView btn_right;
    @Bind(R.id.title)
    TextView tv_title;

    /**
     * Set in onAttach only when the activity implements DDNavigationBarListener; otherwise it
     * stays null. Both click handlers call it.
     */
    private DDNavigationBarListener navigationBarFragmentListener;
    private Bitmap rightImage;
    private String titleText;
    private int leftVisibility;
    private int rightVisibility;
    private Bitmap leftImage;

    public NavigationBarFragment() {
    }

    /**
     * The visibility ints are later passed straight to View.setVisibility, so callers give
     * View.VISIBLE, INVISIBLE or GONE. No left image is stored, so initialize reads null for it.
     */
    public static NavigationBarFragment newInstance(Bitmap rightImage, String titleText, int leftVisibility, int rightVisibility) {
        NavigationBarFragment fragment = new NavigationBarFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_KEY_RIGHT_TEXT, rightImage);
        args.putString(ARGUMENT_KEY_TITLE_TEXT, titleText);
        args.putInt(ARGUMENT_KEY_LEFT_VISIBILITY, leftVisibility);
        args.putInt(ARGUMENT_KEY_RIGHT_VISIBILITY, rightVisibility);
        fragment.setArguments(args);
        return fragment;
    }

    // 替换leftImage的时候
    public static NavigationBarFragment newInstance(Bitmap rightImage, Bitmap leftImage, String titleText, int leftVisibility, int rightVisibility) {
        // Same as the four-argument factory plus a left Bitmap, which renderView uses to replace
        // the left button's image.
        NavigationBarFragment fragment = new NavigationBarFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_KEY_RIGHT_TEXT, rightImage);
        args.putParcelable(ARGUMENT_LEFT_TEXT, leftImage);
        args.putString(ARGUMENT_KEY_TITLE_TEXT, titleText);
        args.putInt(ARGUMENT_KEY_LEFT_VISIBILITY, leftVisibility);
        args.putInt(ARGUMENT_KEY_RIGHT_VISIBILITY, rightVisibility);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the interface leaves the listener null.
        if (activity instanceof DDNavigationBarListener) {
            navigationBarFragmentListener = (DDNavigationBarListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation_bar, container, false);
        // Fills btn_left, btn_right and tv_title and attaches the click handlers. They stay set
        // until onDestroyView unbinds them.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views are bound in onCreateView. initialize must come before renderView,
        // which reads the fields it fills.
        initialize();
        renderView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void initialize() {
        // With no arguments Bundle, getArguments() returns null, so the fragment has to be built
        // through newInstance. A missing int key reads as 0, which equals View.VISIBLE.
        rightImage = getArguments().getParcelable(ARGUMENT_KEY_RIGHT_TEXT);
        leftImage = getArguments().getParcelable(ARGUMENT_LEFT_TEXT);
        titleText = getArguments().getString(ARGUMENT_KEY_TITLE_TEXT);
        leftVisibility = getArguments().getInt(ARGUMENT_KEY_LEFT_VISIBILITY);
        rightVisibility = getArguments().getInt(ARGUMENT_KEY_RIGHT_VISIBILITY);
    }

    private void renderView() {
        btn_right.setImageBitmap(rightImage);
        // without a left image the layout's back arrow stays
        if (leftImage != null) btn_left.setImageBitmap(leftImage);
        tv_title.setText(titleText);
        btn_left.setVisibility(leftVisibility);
        btn_right.setVisibility(rightVisibility);
    }


    /**
     * Reached through the ViewBinder's debouncing listener; forwards the tap to the host listener
     * set in onAttach.
     */
    @OnClick(R.id.btn_left)
    void onButtonLeftClick() {
        navigationBarFragmentListener.onLeftClicked();
    }

    @OnClick(R.id.btn_right)
    void onButtonRightClick() {
        navigationBarFragmentListener.onRightClicked();
    }

    /**
     * Implemented by the host activity to receive the bar's left and right button taps.
     */
    public interface DDNavigationBarListener {
        void onLeftClicked();

        void onRightClicked();
    }

}
