package com.privira.app.entity.search;

/**
 * Holds search highlight fragments per field. Each getter returns only the first fragment, with
 * every highlight tag pair wrapped in a span, or null when the field is absent or empty.
 */
public class Highlight {

    String[] name;

    String[] title;

    String[] content;
    String[] subtitle;
    String[] description;

    public String getName() {
        return getFromArray(name);
    }

    public String getTitle() {
        return getFromArray(title);
    }

    public String getContent() {
        return getFromArray(content);
    }

    public String getSubtitle() {
        return getFromArray(subtitle);
    }

    public String getDescription() {
        return getFromArray(description);
    }

    String getFromArray(String[] s) {
        if (s != null && s.length > 0) {
            // For example, "a <hl>b</hl>" becomes "a <span><hl>b</hl></span>".
            return s[0].replaceAll("<hl>", "<span><hl>").replaceAll("</hl>", "</hl></span>");
        }
        return null;
    }
}
