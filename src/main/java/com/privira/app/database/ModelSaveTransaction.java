/*
 * Runs inside a database transaction started by the list saver and saves each model in its list
 * through the wrapper it is given.
 */
package com.privira.app.database;

import java.util.Iterator;
import java.util.List;

final class ModelSaveTransaction implements com.raizlabs.android.dbflow.structure.database.transaction.ITransaction {

    final ModelListSaver owner;

    final List models;

    ModelSaveTransaction(ModelListSaver owner, List models) {
        this.owner = owner;
        this.models = models;
    }

    @Override
    public final void execute(com.raizlabs.android.dbflow.structure.database.DatabaseWrapper databaseWrapper) {
        // Saving through the given wrapper keeps every write in the one transaction; an item that
        // is not a DBFlow BaseModel fails the cast.
        for (Iterator saveModel = models.iterator(); saveModel.hasNext(); ) {
            ((com.raizlabs.android.dbflow.structure.BaseModel) saveModel.next()).save(databaseWrapper);
        }
    }

}
