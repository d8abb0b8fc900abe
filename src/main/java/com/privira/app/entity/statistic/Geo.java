package com.privira.app.entity.statistic;

/**
 * Where a statistic was recorded.
 */
public class Geo {

    private double lat;

    private double lng;

    public Geo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
