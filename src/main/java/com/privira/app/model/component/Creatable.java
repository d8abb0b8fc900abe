/*
 * Contract for models exposing a creation time, implemented by Profile and User.
 */
package com.privira.app.model.component;

public interface Creatable {

    Long createTime();

}
