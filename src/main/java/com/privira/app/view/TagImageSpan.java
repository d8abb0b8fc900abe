/*
 * Image span that draws one tag in a TagEditText and carries the tag's name and id.
 */
package com.privira.app.view;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class TagImageSpan extends ImageSpan {

    final TagEditText text;

    public String tagName;
    public String tagId;

    public TagImageSpan(TagEditText text, Drawable drawable, String tagName, String tagId) {
        super(drawable);
        this.text = text;
        this.tagName = tagName;
        this.tagId = tagId;
    }
}
