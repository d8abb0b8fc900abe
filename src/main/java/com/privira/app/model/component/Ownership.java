package com.privira.app.model.component;

/**
 * Contract for types naming the owning user by id.
 */
public interface Ownership {

    String userId();

}
