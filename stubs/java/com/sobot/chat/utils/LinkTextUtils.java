// Stand-in for the Sobot chat SDK (com.sobot.chat), which is not served: shows message HTML with clickable links.
package com.sobot.chat.utils;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public final class LinkTextUtils {

    private LinkTextUtils() {
    }

    public static void setLinkText(TextView textView, String html, int linkColorRes) {
        textView.setText(html == null ? null : Html.fromHtml(html));
        textView.setLinkTextColor(textView.getResources().getColor(linkColorRes));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
