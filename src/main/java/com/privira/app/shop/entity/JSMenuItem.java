package com.privira.app.shop.entity;

import java.util.Map;

/**
 * A toolbar item asked for by a page script: type is "js", "link" or "native"; target is the
 * function, link or native action, and param its optional arguments.
 */
public class JSMenuItem {
    private String name;
    private String icon;
    private String type;
    private String target;
    private Map<String, String> param;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    public Map<String, String> getParam() {
        return param;
    }

}
