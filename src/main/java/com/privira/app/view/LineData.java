/*
 * One laid-out line of StartCustomTextView text: its top offset plus parallel lists of items and
 * item widths. toString pairs them by index, so widths needs at least as many entries as items.
 */
package com.privira.app.view;

import java.util.ArrayList;

/**
 * 每一行String
 */
final class LineData {

    final StartCustomTextView owner;

    // 每行的距离顶部高度
    public int height;
    // 每行的items
    public ArrayList<Object> items;
    // 每个item的宽度
    public ArrayList<Integer> widths;

    LineData(StartCustomTextView owner) {
        this.owner = owner;
        items = new ArrayList<>();
        widths = new ArrayList<>();
    }

    @Override
    public String toString() {
        String result = "height:" + height + "   ";
        for (int i = 0; i < items.size(); i++) {
            result += items.get(i) + ":" + String.valueOf(widths.get(i));
        }
        return result;
    }
}
