/*
 * Contract for types exposing a pair of boxed Long coordinates.
 */
package com.privira.app.model.component;

public interface Coord {

    Long x();

    Long y();

}
