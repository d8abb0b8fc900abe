/*
 * Base for character spans placed in a TagEditText that carry a text segment and can remove
 * themselves when asked.
 */
package com.privira.app.view;

import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public abstract class ActionSpan extends CharacterStyle implements UpdateAppearance {

    final TagEditText text;

    TagTextSegment info;

    public ActionSpan(TagEditText text, TagTextSegment info) {
        this.text = text;
        this.info = info;
    }

    public abstract boolean remove();
}
