/*
 * Holds one tag's bounds, text and value within a TagEditText; every field is set at construction,
 * and the range and content fields stay public and mutable.
 */
package com.privira.app.view;

/**
 * A tag's range, text and value.
 */
public final class TagTextSegment {

    final TagEditText text;

    public int start;
    public int end;
    public CharSequence content;
    public String tagValue;

    public TagTextSegment(TagEditText text, int start, int end, CharSequence content, String tagValue) {
        this.text = text;
        this.start = start;
        this.end = end;
        this.content = content;
        this.tagValue = tagValue;
    }
}
