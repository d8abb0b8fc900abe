package com.privira.app.model.component;

/**
 * Contract for types exposing a boxed Integer ordinal.
 */
public interface Ordinal {

    Integer ordinal();

}
