package com.privira.app.service.api;

/**
 * Declares no endpoints, so a Retrofit proxy of it exposes no calls.
 */
public interface WorkoutInterface {
}
