package com.sobot.chat.voice;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over a list of rows it shares with its owner: changes to the list show after
 * notifyDataSetChanged.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    final Context context;
    final List<T> dataList;

    protected BaseListAdapter(Context context, List<T> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
