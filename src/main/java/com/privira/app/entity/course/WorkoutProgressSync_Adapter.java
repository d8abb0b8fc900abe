/*
 * Stores each WorkoutProgressSync as a row of three text columns in workoutProgressSync: the
 * linked progress entry's course and workout ids, and the sync row's own user id. On write the
 * linked WorkoutProgressEntity is reduced to those two ids. On read, the ids and the user id load
 * the matching progress entry back from the workoutProgress table in a separate query. A sync row
 * therefore finds its progress only when both rows share the same course, workout and user.
 */
package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Maps a pending workout sync row to three text columns: the progress's course and workout and the
 * owner's user id.
 */
public final class WorkoutProgressSync_Adapter extends ModelAdapter<WorkoutProgressSync> {
  /**
   * All three columns are text, so no type converter is fetched and the holder goes unused.
   */
  public WorkoutProgressSync_Adapter(DatabaseHolder holderDefinition,
      DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<WorkoutProgressSync> getModelClass() {
    return WorkoutProgressSync.class;
  }

  @Override
  public final String getTableName() {
    return "`workoutProgressSync`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return WorkoutProgressSync_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, WorkoutProgressSync model) {
    // A sync without linked progress writes NULL to both id columns; with linked progress, each id
    // is written or nulled on its own.
    if (model.getWorkoutProgress() != null) {
      if (model.getWorkoutProgress().courseId() != null) {
        contentValues.put(WorkoutProgressSync_Table.workoutProgress_courseId.getNameAlias().getQuery(), model.getWorkoutProgress().courseId());
      } else {
        contentValues.putNull(WorkoutProgressSync_Table.workoutProgress_courseId.getNameAlias().getQuery());
      }
      if (model.getWorkoutProgress().workoutId() != null) {
        contentValues.put(WorkoutProgressSync_Table.workoutProgress_workoutId.getNameAlias().getQuery(), model.getWorkoutProgress().workoutId());
      } else {
        contentValues.putNull(WorkoutProgressSync_Table.workoutProgress_workoutId.getNameAlias().getQuery());
      }
    } else {
      // The literal backticked names are the same keys the table properties produce in the other
      // branch.
      contentValues.putNull("`workoutProgress_courseId`");
      contentValues.putNull("`workoutProgress_workoutId`");
    }
    // This is the sync row's own inherited user id; the linked progress entry's user id is not
    // written anywhere here.
    if (model.getUserId() != null) {
      contentValues.put(WorkoutProgressSync_Table.userId.getNameAlias().getQuery(), model.getUserId());
    } else {
      contentValues.putNull(WorkoutProgressSync_Table.userId.getNameAlias().getQuery());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, WorkoutProgressSync model) {
    // Updates rewrite all three columns, which together form the whole key.
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, WorkoutProgressSync model,
      int start) {
    // Slots start + 1 and start + 2 carry the course and workout ids and start + 3 the user id, in
    // the order of the INSERT column list; a null progress binds NULL to both id slots.
    if (model.getWorkoutProgress() != null) {
      if (model.getWorkoutProgress().courseId() != null) {
        databaseStatement.bindString(start + 1, model.getWorkoutProgress().courseId());
      } else {
        databaseStatement.bindNull(start + 1);
      }
      if (model.getWorkoutProgress().workoutId() != null) {
        databaseStatement.bindString(start + 2, model.getWorkoutProgress().workoutId());
      } else {
        databaseStatement.bindNull(start + 2);
      }
    } else {
      databaseStatement.bindNull(start + 1);
      databaseStatement.bindNull(start + 2);
    }
    if (model.getUserId() != null) {
      databaseStatement.bindString(start + 3, model.getUserId());
    } else {
      databaseStatement.bindNull(start + 3);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, WorkoutProgressSync model) {
    bindToInsertStatement(databaseStatement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `workoutProgressSync`(`workoutProgress_courseId`,`workoutProgress_workoutId`,`userId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `workoutProgressSync`(`workoutProgress_courseId`,`workoutProgress_workoutId`,`userId`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key is all three columns, so the same workout can be pending once per user. A second
    // insert of the same triple fails on the key, because the INSERT has no conflict clause.
    return "CREATE TABLE IF NOT EXISTS `workoutProgressSync`(`workoutProgress_courseId` TEXT ,`workoutProgress_workoutId` TEXT,`userId` TEXT, PRIMARY KEY(`workoutProgress_courseId` ,`workoutProgress_workoutId`,`userId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, WorkoutProgressSync model) {
    int index_workoutProgress_courseId = cursor.getColumnIndex("workoutProgress_courseId");
    int index_workoutProgress_workoutId = cursor.getColumnIndex("workoutProgress_workoutId");
    // The progress is loaded only when both id columns are present and non-null; otherwise the
    // model's progress is left as it was, which stays null for an instance from newInstance.
    if (index_workoutProgress_courseId != -1 && !cursor.isNull(index_workoutProgress_courseId) && index_workoutProgress_workoutId != -1 && !cursor.isNull(index_workoutProgress_workoutId)) {
      // Runs a separate select on workoutProgress for every sync row read, matching course,
      // workout and this row's userId. querySingle yields null when no progress row matches, so a
      // sync whose progress row is gone loads with null progress.
      model.setWorkoutProgress((WorkoutProgressEntity) new Select().from(WorkoutProgressEntity.class).where().and(WorkoutProgressEntity_Table.courseId.eq(cursor.getString(index_workoutProgress_courseId))).and(WorkoutProgressEntity_Table.workoutId.eq(cursor.getString(index_workoutProgress_workoutId))).and(WorkoutProgressEntity_Table.userId.eq(cursor.getString(cursor.getColumnIndex("userId")))).querySingle());
    }
    int index_userId = cursor.getColumnIndex("userId");
    // A missing or NULL userId column sets the user id to null explicitly, so no earlier value
    // survives.
    if (index_userId != -1 && !cursor.isNull(index_userId)) {
      model.setUserId(cursor.getString(index_userId));
    } else {
      model.setUserId(null);
    }
  }

  @Override
  public final boolean exists(WorkoutProgressSync model, DatabaseWrapper wrapper) {
    // Counts rows matching the key built below and reports true when there is at least one.
    return new Select(Method.count()).from(WorkoutProgressSync.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(WorkoutProgressSync model) {
    com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
      // The key clause follows the binding: ids from the linked progress, or null conditions when
      // there is none, plus the sync row's user id.
      if(model.getWorkoutProgress() != null) {
          clause.and(WorkoutProgressSync_Table.workoutProgress_courseId.eq(model.getWorkoutProgress().courseId()));
          clause.and(WorkoutProgressSync_Table.workoutProgress_workoutId.eq(model.getWorkoutProgress().workoutId()));
      } else {
          clause.and(WorkoutProgressSync_Table.workoutProgress_courseId.eq((String) null));
          clause.and(WorkoutProgressSync_Table.workoutProgress_workoutId.eq((String) null));
      }
    clause.and(WorkoutProgressSync_Table.userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final WorkoutProgressSync newInstance() {
    // Supplies the blank sync row that loadFromCursor then fills.
    return new WorkoutProgressSync();
  }

  @Override
  public final BaseProperty getProperty(String propertyName) {
    return WorkoutProgressSync_Table.getProperty(propertyName);
  }
}
