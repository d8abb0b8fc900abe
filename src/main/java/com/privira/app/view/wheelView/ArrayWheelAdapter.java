/*
 * Turns each array element into a single-line, centred TextView for the wheel, reusing a recycled
 * view only when it is a TextView. Positions outside the array get null, and empty rows get a
 * blank TextView with the same text size and padding. Observers registered by the wheel are kept
 * in a DataSetObservable.
 */
package com.privira.app.view.wheelView;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the items of an array as centred text lines; textSize (sp) and textColor may be set before
 * the adapter is given to the wheel.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    /**
     * Read each time a view is filled, so a change reaches the views filled afterwards.
     */
    public int textSize = 18;
    public int textColor = Color.DKGRAY;

    private final Context context;
    private final T[] items;
    private final DataSetObservable observable = new DataSetObservable();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null array counts as empty.
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItemView(int index, View convertView, ViewGroup parent) {
        // Out of range gives null; WheelView then asks for an empty view instead.
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        // Any other kind of recycled view is ignored and a new TextView is made.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newTextView();
        T item = items[index];
        // A null element shows as empty text.
        textView.setText(item == null ? "" : item.toString());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(textColor);
        return textView;
    }

    @Override
    public View getEmptyItemView(View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : newTextView();
        textView.setText("");
        // Same text size as the items so an empty row is as tall as a filled one and the wheel
        // keeps one item height.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return textView;
    }

    private TextView newTextView() {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // 6 dp of top and bottom padding, in pixels.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
        textView.setPadding(0, padding, 0, padding);
        // One line keeps each row at a single text line's height.
        textView.setLines(1);
        return textView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
