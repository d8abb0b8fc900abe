package com.privira.app.model.component;

/**
 * Shared accessor for models that repeat a set number of times.
 */
public interface Repeating {

    /**
     * How many repeats it is.
     *
     * @return repeat count
     */
    Integer repeat();

}
