// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// the COUNT(*) column of a Select.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final NameAlias nameAlias;

    Method(String function) {
        nameAlias = new NameAlias(function, false);
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT(*)");
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }
}
