/*
 * Turns plain text with user mentions into HTML, escaping the text and wrapping each mentioned
 * range in a user tag carrying the user id.
 */
package com.privira.app.util;

import android.text.TextUtils;

import com.privira.app.entity.UserLink;

import java.util.Collections;
import java.util.List;

public final class UserLinkFormatter {

    public static String formatUserLinks(String content, List<UserLink> userLinks) {
        String formatted = escapeHtml(content);
        if (userLinks != null) {
            StringBuilder html = new StringBuilder();
            // Sorting by offset lets the single forward pass below copy each gap before its link;
            // this reorders the caller's list.
            Collections.sort(userLinks, new UserLinkOffsetComparator());
            int fromIndex = 0;
            try {
                for (UserLink userLink : userLinks) {
                    // Example: "hi @bob" with a link at offset 3, length 4, id 9 gives "hi "
                    // followed by <span><user id="9">@bob</user></span>.
                    html.append(escapeHtml(content.substring(fromIndex, userLink.offset())));
                    fromIndex = userLink.offset() + userLink.length();
                    // A link whose range falls outside the text gets no tag.
                    if (userLink.offset() >= 0 && fromIndex >= 0 &&
                            userLink.offset() <= content.length() && fromIndex <= content.length()) {
                        html.append(String.format("<span><user id=\"%s\">%s</user></span>", userLink.userId(), escapeHtml(content.substring(userLink.offset(), fromIndex))));
                    }
                }
                if (fromIndex < content.length()) {
                    html.append(escapeHtml(content.substring(fromIndex)));
                }
                // Percent signs are doubled and newlines become <br> tags.
                formatted = html.toString()
                        .replace("%", "%%")
                        .replace("\n", "<br>");
            } catch (Exception e) {
                // Overlapping or out-of-range links make substring throw; the result is then the
                // escaped text without tags or <br>.
                formatted = escapeHtml(content);
            }
        }
        return formatted;
    }

    private static String escapeHtml(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }
}
