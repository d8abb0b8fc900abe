// Stand-in for DBFlow (com.raizlabs.android.dbflow), which is not served:
// a column that can be selected or compared.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;

public interface IProperty {

    NameAlias getNameAlias();
}
