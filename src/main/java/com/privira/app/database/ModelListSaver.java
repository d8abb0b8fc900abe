package com.privira.app.database;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.List;

/**
 * Force list of items to be saved within a transaction
 */
public class ModelListSaver {

    public final void saveAll(List<? extends com.raizlabs.android.dbflow.structure.BaseModel> models) {
        // A null list is ignored. An empty list still runs a transaction that saves nothing.
        if (models != null) {
            FlowManager.getDatabase(BaseModel.class).executeTransaction(new ModelSaveTransaction(this, models));
        }
    }

}
