/*
 * Draws a title bar with a title text and left and right image buttons, set from the arguments
 * bundle a newInstance factory fills. onAttach keeps the activity as click listener when it
 * implements DDNavigationBarListener. onCreateView binds the views, and onActivityCreated then
 * reads the arguments and applies them, so the views exist before they are filled. Button clicks
 * go straight to that listener.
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

public class NavigationBarFragment extends Fragment {

    /**
     * Bundle keys shared by both factories and by initialize. Changing one here changes both the
     * writing and the reading side.
     */
    private static final String ARGUMENT_KEY_RIGHT_TEXT = "ARGUMENT_KEY_RIGHT_TEXT";
    private static final String ARGUMENT_KEY_TITLE_TEXT = "ARGUMENT_KEY_TITLE_TEXT";
    private static final String ARGUMENT_KEY_LEFT_VISIBILITY = "ARGUMENT_KEY_LEFT_VISIBILITY";
    private static final String ARGUMENT_KEY_RIGHT_VISIBILITY = "ARGUMENT_KEY_RIGHT_VISIBILITY";
    private static final String ARGUMENT_KEY_LEFT_TEXT = "ARGUMENT_LEFT_TEXT";

    /**
     * Image for the right button. A null value clears the button's image through setImageBitmap.
     */
    private Bitmap rightText;
    /**
     * Image for the left button. When null, the button keeps the image from its layout.
     */
    private Bitmap leftText;
    private String titleText;

    /**
     * View visibility constants (VISIBLE, INVISIBLE or GONE), passed unchanged to setVisibility.
     */
    private int leftVisibility;
    private int rightVisibility;

    @Bind(R.id.title)
    TextView tv_title;
    @Bind(R.id.btn_right)
    ImageView btn_right;
    @Bind(R.id.btn_left)
    ImageView btn_left;

    private DDNavigationBarListener navigationBarFragmentListener;

    /**
     * Callbacks for the two buttons, taken from the host activity in onAttach.
     */
    public interface DDNavigationBarListener {
        void onLeftClicked();

        void onRightClicked();
    }

    public NavigationBarFragment() {
        // Required empty public constructor
    }

    /**
     * Factory without a left image, so renderView leaves the left button's layout image in place.
     */
    public static NavigationBarFragment newInstance(Bitmap rightText, String titleText,
                                                    int leftVisibility, int rightVisibility) {

        NavigationBarFragment fragment = new NavigationBarFragment();


        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_KEY_RIGHT_TEXT, rightText);
        args.putString(ARGUMENT_KEY_TITLE_TEXT, titleText);
        args.putInt(ARGUMENT_KEY_LEFT_VISIBILITY, leftVisibility);
        args.putInt(ARGUMENT_KEY_RIGHT_VISIBILITY, rightVisibility);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Factory that also supplies the left button's image.
     */
    public static NavigationBarFragment newInstance(Bitmap rightText, Bitmap leftText,
                                                    String titleText, int leftVisibility, int rightVisibility) {
        NavigationBarFragment fragment = new NavigationBarFragment();


        Bundle args = new Bundle();
        args.putParcelable(ARGUMENT_KEY_RIGHT_TEXT, rightText);
        args.putParcelable(ARGUMENT_KEY_LEFT_TEXT, leftText);
        args.putString(ARGUMENT_KEY_TITLE_TEXT, titleText);
        args.putInt(ARGUMENT_KEY_LEFT_VISIBILITY, leftVisibility);
        args.putInt(ARGUMENT_KEY_RIGHT_VISIBILITY, rightVisibility);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // An activity that does not implement the interface leaves the listener null. The click
        // handlers call it without a check.
        if ( activity instanceof DDNavigationBarListener) {
            navigationBarFragmentListener = (DDNavigationBarListener) activity;
        }
    }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View viewFragment = inflater.inflate(com.ralritor.dd.ralritor.R.layout.fragment_navigation_bar, container, false);
        ButterKnife.bind(this, viewFragment);
        return viewFragment;
    }

    /**
     * Arguments are applied here, after onCreateView has bound the views they fill.
     */
    @Override
    public void onActivityCreated( Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initialize();
        renderView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound views so the destroyed layout is not kept.
        ButterKnife.unbind(this);
    }

    //*************** METHOD ***************//
    private void initialize() {
        // Reads getArguments() without a null check, so the fragment has to come from a
        // newInstance factory. A missing int key reads as 0, which is View.VISIBLE.
        rightText = getArguments().getParcelable(ARGUMENT_KEY_RIGHT_TEXT);
        leftText = getArguments().getParcelable(ARGUMENT_KEY_LEFT_TEXT);
        titleText = getArguments().getString(ARGUMENT_KEY_TITLE_TEXT);
        leftVisibility = getArguments().getInt(ARGUMENT_KEY_LEFT_VISIBILITY);
        rightVisibility = getArguments().getInt(ARGUMENT_KEY_RIGHT_VISIBILITY);
    }

    private void renderView() {
        btn_right.setImageBitmap(rightText);
        // Only the left image is guarded. The right one is always set, even when null.
        if (leftText != null) {
            btn_left.setImageBitmap(leftText);
        }
        tv_title.setText(titleText);
        btn_left.setVisibility(leftVisibility);
        btn_right.setVisibility(rightVisibility);
    }


    //*************** CLICK ***************//
    @OnClick(R.id.btn_left)
    void onButtonLeftClick() {
        // Both click handlers forward to the listener stored in onAttach.
        navigationBarFragmentListener.onLeftClicked();
    }

    @OnClick(R.id.btn_right)
    void onButtonRightClick() {
        navigationBarFragmentListener.onRightClicked();
    }


}
