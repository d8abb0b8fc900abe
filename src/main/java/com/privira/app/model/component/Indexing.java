package com.privira.app.model.component;

/**
 * Contract for types exposing a String id, which User supplies.
 */
public interface Indexing {

    String id();

}
