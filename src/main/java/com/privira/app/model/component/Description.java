/*
 * Contract for types exposing a String description.
 */
package com.privira.app.model.component;

public interface Description {

    String description();

}
