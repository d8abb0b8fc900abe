/*
 * Looks up the rating row's views once per inflated row, so the adapter can bind them without
 * searching again.
 */
package com.sobot.chat.voice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of the row that asks the user to rate the service.
 */
final class EvaluateHolder extends BaseHolder {
    final View layoutEvaluate;
    final ImageView ivEvaluate;
    final TextView tvEvaluate;

    /**
     * The base constructor fills tvTime first; each field below is null when this row's layout
     * lacks that id.
     */
    EvaluateHolder(Context context, View view) {
        super(context, view);
        layoutEvaluate = find(context, view, "sobot_layout_evaluate");
        ivEvaluate = (ImageView) find(context, view, "sobot_iv_evaluate");
        tvEvaluate = (TextView) find(context, view, "sobot_tv_evaluate");
    }
}
