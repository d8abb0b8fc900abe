package com.privira.app.entity.search;

/**
 * A group of preset search keywords under its group title.
 */
public class PresetKeywordEntity {

    private String group;

    private String[] keyword;

    public String getGroup() {
        return group;
    }

    public String[] getKeyword() {
        return keyword;
    }
}
