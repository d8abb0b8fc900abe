package com.privira.app.util;

import android.content.Context;

import java.util.Map;

/**
 * The tags HtmlTagHandler turns into spans: a user link (written by UserLinkFormatter as
 * {@code <user id="...">name</user>}) opens that user's profile, a list item gets a bullet.
 */
public enum HtmlSpanSpec {

    USER("user", ProfileClickableSpan.class) {
        @Override
        Object createSpan(Context context, Map<String, String> attributes) {
            return new ProfileClickableSpan(context, attributes.get("id"));
        }
    },

    LIST_ITEM("li", BulletSpanWriter.class) {
        @Override
        Object createSpan(Context context, Map<String, String> attributes) {
            return new BulletSpanWriter();
        }
    };

    final String tag;

    final Class spanClass;

    HtmlSpanSpec(String tag, Class spanClass) {
        this.tag = tag;
        this.spanClass = spanClass;
    }

    abstract Object createSpan(Context context, Map<String, String> attributes);

    static HtmlSpanSpec forTag(String tag) {
        for (HtmlSpanSpec spec : values()) {
            if (spec.tag.equalsIgnoreCase(tag)) {
                return spec;
            }
        }
        return null;
    }
}
