/*
 * Holds filter names and types as parallel lists; addFilter keeps index i of both lists paired.
 */
package com.privira.app.util;

import java.util.LinkedList;
import java.util.List;

public final class FilterList {

    public List<String> names = new LinkedList<>();
    public List<FilterType> types = new LinkedList<>();

    public final void addFilter(final String name, final FilterType type) {
        names.add(name);
        types.add(type);
    }

}
