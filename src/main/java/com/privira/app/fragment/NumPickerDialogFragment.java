/*
 * Dialog for choosing a whole number for one profile field. newInstance stores the type key and
 * current value in the arguments, onCreate reads them back, and onViewCreated sets the picker's
 * bounds, starting value and unit label from the type. onAttach requires the host activity to be a
 * NumPickerListener, and submit hands the type and chosen value to it before dismissing.
 */
package com.privira.app.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.privira.app.R;

/**
 * 个人信息中 修改"年龄" "身高" "体重" 之类的 要求用户 输入 某一特定 范围内的 数字的 提示框
 * <p/>
 * 目前支持 年龄 身高 体重
 */
public final class NumPickerDialogFragment extends DialogFragment implements View.OnClickListener {

    private TextView unitView;
    /**
     * Set in onAttach from the host activity; submit calls it.
     */
    public NumPickerListener listener;
    private String type;
    private int correctValue;
    private TextView submitView;
    private TextView cancelView;
    private NumberPicker picker;

    //定义 个人信息界面的 三个编辑栏 的 标记
    private static String AGE_UNIT = "岁";      //年龄
    private static String HEIGHT_UNIT = "cm";   //身高
    private static String WEIGHT_UNIT = "kg";   //体重

    /**
     * Inclusive picker bounds; the unit shown beside the picker comes from the matching unit
     * string above.
     */
    private static int AGE_MIN = 1;
    private static int AGE_MAX = 120;
    private static int HEIGHT_MIN = 50;
    private static int HEIGHT_MAX = 250;
    private static int WEIGHT_MIN = 20;
    private static int WEIGHT_MAX = 250;

    /**
     * Starting values used when the passed value is negative, e.g. a height of -1 opens at 170.
     */
    private static int AGE_DEFAULT = 20;
    private static int HEIGHT_DEFAULT = 170;
    private static int WEIGHT_DEFAULT = 60;

    /**
     * type must be TYPE_AGE, TYPE_HEIGHT or TYPE_WEIGHT for the dialog to stay open; any other
     * value makes onViewCreated dismiss it.
     */
    public static NumPickerDialogFragment newInstance(String type, int correctValue) {
        Bundle bundle = new Bundle();
        bundle.putString("TYPE", type);
        bundle.putInt("CORRECT_VALUE", correctValue);

        NumPickerDialogFragment instance = new NumPickerDialogFragment();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast with a ClassCastException carrying the activity's toString when the host does
        // not implement NumPickerListener.
        try {
            listener = (NumPickerListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement GetNumListener");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must come from newInstance; without them getArguments returns null and these
        // calls throw.
        type = getArguments().getString("TYPE");
        correctValue = getArguments().getInt("CORRECT_VALUE");
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A null type throws NullPointerException here, since a string switch calls hashCode; an
        // unknown type leaves the default title.
        switch (type) {

            case "TYPE_AGE":
                getDialog().setTitle(R.string.prompt_age);
                break;

            case "TYPE_HEIGHT":
                getDialog().setTitle(R.string.prompt_height);
                break;

            case "TYPE_WEIGHT":
                getDialog().setTitle(R.string.prompt_weight);
                break;

            default:
                break;
        }
        return inflater.inflate(R.layout.fragment_profile_num_picker, container, true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        picker = (NumberPicker) view.findViewById(R.id.num);
        unitView = (TextView) view.findViewById(R.id.unit);
        cancelView = (TextView) view.findViewById(R.id.cancel);
        submitView = (TextView) view.findViewById(R.id.submit);

        //初始化显示界面的参数
        switch (type) {
            case "TYPE_AGE":
                picker.setMinValue(AGE_MIN);
                picker.setMaxValue(AGE_MAX);
                // A non-negative value outside 1–120 is not checked here; NumberPicker wraps it into the
                // range (130 shows as 10).
                picker.setValue(correctValue >= 0 ? correctValue : AGE_DEFAULT);
                unitView.setText(AGE_UNIT);
                break;

            case "TYPE_HEIGHT":
                picker.setMinValue(HEIGHT_MIN);
                picker.setMaxValue(HEIGHT_MAX);
                // Zero passes the check, so only negative values fall back to the default.
                picker.setValue(correctValue >= 0 ? correctValue : HEIGHT_DEFAULT);
                unitView.setText(HEIGHT_UNIT);
                break;

            case "TYPE_WEIGHT":
                picker.setMinValue(WEIGHT_MIN);
                picker.setMaxValue(WEIGHT_MAX);
                picker.setValue(correctValue >= 0 ? correctValue : WEIGHT_DEFAULT);
                unitView.setText(WEIGHT_UNIT);
                break;

            // An unknown type dismisses the dialog; the picker keeps its default bounds and the
            // listeners below are still set.
            default:
                dismiss();
                break;
        }

        submitView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Submit passes the type with the picker's current value to the listener, then closes;
            // cancel closes without reporting.
            case R.id.submit:
                listener.onNumberPicked(type, picker.getValue());
                dismiss();
                break;

            case R.id.cancel:
                dismiss();
                break;
        }
    }
}
