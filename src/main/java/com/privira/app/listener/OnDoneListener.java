/*
 * Single callback, onDone, taking no arguments and returning nothing.
 */
package com.privira.app.listener;

public interface OnDoneListener
{
    public void onDone();
}
