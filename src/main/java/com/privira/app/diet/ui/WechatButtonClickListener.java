/*
 * Forwards a click on the WeChat row to the pay-order fragment's onClick, which starts the WeChat
 * pay flow by view id.
 */
package com.privira.app.diet.ui;

final class WechatButtonClickListener implements android.view.View.OnClickListener {
    final DietPayOrderFragment_ fragment;

    WechatButtonClickListener(final DietPayOrderFragment_ fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final android.view.View view) {
        fragment.onClick(view);
    }
}
