package com.privira.app.util;

/**
 * One line of assets/country.txt, "id;code;name" (for example "CN;86;中国"): the region id, its
 * calling code without "+", and the name shown in the area picker.
 */
public final class Country {

    public final String id;
    public final String code;
    public final String name;

    public Country(String id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }
}
