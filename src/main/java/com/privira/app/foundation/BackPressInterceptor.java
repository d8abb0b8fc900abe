/*
 * Single-method contract through which an object is asked about a back press and answers with a
 * boolean.
 */
package com.privira.app.foundation;

public interface BackPressInterceptor {

    public boolean interceptBackPress();

}
