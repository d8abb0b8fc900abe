/*
 * Holds one line of text for a TextItemViewHolder row to show.
 */
package com.privira.app.community.relation;

class TextItem {
    String text;

    public TextItem(String text) {
        this.text = text;
    }
}
