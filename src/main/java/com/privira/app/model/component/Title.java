package com.privira.app.model.component;

/**
 * Contract for types exposing a String title.
 */
public interface Title {

    String title();

}
