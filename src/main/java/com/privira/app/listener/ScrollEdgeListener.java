/*
 * Two no-argument callbacks, onTop and onBottom, for scroll edges.
 */
package com.privira.app.listener;

public interface ScrollEdgeListener
{
    void onTop();

    void onBottom();
}
