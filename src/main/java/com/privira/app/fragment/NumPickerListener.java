package com.privira.app.fragment;

/**
 * 这个类实现 用户设定个人信息的 数字回调接口 当 用户设定的信息 从 DialogFragment 返回时，
 * type 为信息的类型，num 为 信息的值。
 */
public interface NumPickerListener {
    /**
     * Called once per submit with the type passed to newInstance and a value inside that type's
     * range.
     */
    public void onNumberPicked(String type, int num);
}
