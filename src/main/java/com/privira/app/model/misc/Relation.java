/*
 * Links models to each other: bind gives a sub-model its parent and returns that parent, bindAll
 * does so for each model in a collection, and associate and associateAll call each bridge's own
 * associate.
 */
package com.privira.app.model.misc;

import android.support.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Collection;

public class Relation {

    public static interface SubModel<T> {

        /**
         * Ignored by Jackson, so serializing a sub-model does not write its parent back out.
         */
        @JsonIgnore
        @NonNull
        T parent();

        // Don't forget to apply @JsonProperty
        void parent(@NonNull T parent);

    }

    public static <E, T extends SubModel<E>> E bind(E parent, T model) {
        model.parent(parent);
        return parent;
    }

    public static <E, T extends SubModel<E>, C extends Collection<T>> E bindAll(E parent,
                                                                                C models) {
        for (T model : models)
            bind(parent, model);
        return parent;
    }

    public static interface Bridge<T> {

        T associate();

    }

    public static <T extends Bridge<T>> T associate(T bridge) {
        return bridge.associate();
    }

    /**
     * Each call's result is dropped, and the same collection comes back.
     */
    public static <T extends Bridge<T>> Collection<T> associateAll(Collection<T> bridges) {
        for (T bridge : bridges)
            associate(bridge);
        return bridges;
    }

}
