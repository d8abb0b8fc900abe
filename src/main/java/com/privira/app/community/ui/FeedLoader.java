/*
 * Base for feed sources: subclasses implement load, and the public listener field holds the
 * loader's callback.
 */
package com.privira.app.community.ui;

public abstract class FeedLoader {

    public FeedLoadListener listener;

    public abstract void load();

}
