package com.privira.app.model.component;

/**
 * Contract for types exposing four boxed Integer fitness ratings.
 */
public interface Fitness {
    Integer difficulty();

    Integer fatBurning();

    Integer muscleBuilding();

    Integer bodyShaping();
}
