package com.privira.app.model.component;

/**
 * Adds an update time to the creation time from Creatable; both Profile and User implement it.
 */
public interface Updatable extends Creatable {

    Long updateTime();

}
