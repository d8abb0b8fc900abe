/*
 * Declares one boolean query, isReady, for implementers to answer.
 */
package com.privira.app.listener;

public interface Checkable
{

    boolean isReady();
}
