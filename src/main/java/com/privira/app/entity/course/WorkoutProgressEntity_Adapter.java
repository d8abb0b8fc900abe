/*
 * Translates WorkoutProgressEntity to and from SQLite rows of the workoutProgress table for
 * DBFlow. Writes go through either ContentValues or a compiled statement whose fourteen positional
 * slots follow the same column order as the INSERT text and
 * WorkoutProgressEntity_Table.getAllColumnProperties. Reads copy a Cursor row back into an entity
 * made by newInstance. Rows are identified by the course, workout and user triple, which both
 * exists and getPrimaryConditionClause build on, and the Date converter fetched in the constructor
 * serves every timestamp write and read.
 */
package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Date;

/**
 * Maps WorkoutProgressEntity to the workoutProgress table, keyed by course, workout and user; dates are stored as INTEGER values.
 */
public final class WorkoutProgressEntity_Adapter extends ModelAdapter<WorkoutProgressEntity> {
  /**
   * Turns timestamp Dates into Long column values and back; it is never handed a null Date,
   * because each use checks for null first.
   */
  private final DateConverter typeConverterDateConverter;

  public WorkoutProgressEntity_Adapter(DatabaseHolder holderDefinition, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the converter registered for Date in the holder to be a DateConverter; any
    // other type throws ClassCastException when the adapter is built.
    typeConverterDateConverter = (DateConverter) holderDefinition.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<WorkoutProgressEntity> getModelClass() {
    return WorkoutProgressEntity.class;
  }

  @Override
  public final String getTableName() {
    return "`workoutProgress`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return WorkoutProgressEntity_Table.getAllColumnProperties();
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WorkoutProgressEntity model) {
    // Text and date columns get an explicit NULL when the field is null, so an update through
    // these values clears the column instead of keeping the old value.
    if (model.courseId != null) {
      values.put(WorkoutProgressEntity_Table.courseId.getNameAlias().getQuery(), model.courseId);
    } else {
      values.putNull(WorkoutProgressEntity_Table.courseId.getNameAlias().getQuery());
    }
    if (model.workoutId != null) {
      values.put(WorkoutProgressEntity_Table.workoutId.getNameAlias().getQuery(), model.workoutId);
    } else {
      values.putNull(WorkoutProgressEntity_Table.workoutId.getNameAlias().getQuery());
    }
    // The user id comes from the inherited UserRelatedModel accessor, not from a field declared in
    // the entity.
    if (model.getUserId() != null) {
      values.put(WorkoutProgressEntity_Table.userId.getNameAlias().getQuery(), model.getUserId());
    } else {
      values.putNull(WorkoutProgressEntity_Table.userId.getNameAlias().getQuery());
    }
    // The Date is converted to a Long once; a null Date skips the converter and stores NULL.
    Long ref_timestamp = model.timestamp != null ? typeConverterDateConverter.getDBValue(model.timestamp) : null;
    if (ref_timestamp != null) {
      values.put(WorkoutProgressEntity_Table.timestamp.getNameAlias().getQuery(), ref_timestamp);
    } else {
      values.putNull(WorkoutProgressEntity_Table.timestamp.getNameAlias().getQuery());
    }
    // Int columns are always written, so an unset count or score is stored as 0, never as NULL.
    values.put(WorkoutProgressEntity_Table.rank.getNameAlias().getQuery(), model.rank);
    values.put(WorkoutProgressEntity_Table.score.getNameAlias().getQuery(), model.score);
    values.put(WorkoutProgressEntity_Table.total.getNameAlias().getQuery(), model.total);
    values.put(WorkoutProgressEntity_Table.realCount.getNameAlias().getQuery(), model.realCount);
    values.put(WorkoutProgressEntity_Table.evaluation.getNameAlias().getQuery(), model.evaluation);
    values.put(WorkoutProgressEntity_Table.completeDays.getNameAlias().getQuery(), model.completeDays);
    values.put(WorkoutProgressEntity_Table.realDuration.getNameAlias().getQuery(), model.realDuration);
    if (model.coverUrl != null) {
      values.put(WorkoutProgressEntity_Table.coverUrl.getNameAlias().getQuery(), model.coverUrl);
    } else {
      values.putNull(WorkoutProgressEntity_Table.coverUrl.getNameAlias().getQuery());
    }
    if (model.courseName != null) {
      values.put(WorkoutProgressEntity_Table.courseName.getNameAlias().getQuery(), model.courseName);
    } else {
      values.putNull(WorkoutProgressEntity_Table.courseName.getNameAlias().getQuery());
    }
    if (model.courseType != null) {
      values.put(WorkoutProgressEntity_Table.courseType.getNameAlias().getQuery(), model.courseType);
    } else {
      values.putNull(WorkoutProgressEntity_Table.courseType.getNameAlias().getQuery());
    }
  }

  @Override
  public final void bindToContentValues(ContentValues values, WorkoutProgressEntity model) {
    // Updates reuse the insert values, so they also rewrite the three key columns along with every
    // other column.
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WorkoutProgressEntity model, int start) {
    // Slots run from start + 1 to start + 14 in the INSERT column order: courseId, workoutId,
    // userId, timestamp, the seven ints, then coverUrl, courseName and courseType. With start 0,
    // courseType binds to slot 14, the last placeholder.
    if (model.courseId != null) {
      statement.bindString(start + 1, model.courseId);
    } else {
      statement.bindNull(start + 1);
    }
    if (model.workoutId != null) {
      statement.bindString(start + 2, model.workoutId);
    } else {
      statement.bindNull(start + 2);
    }
    if (model.getUserId() != null) {
      statement.bindString(start + 3, model.getUserId());
    } else {
      statement.bindNull(start + 3);
    }
    Long ref_timestamp = model.timestamp != null ? typeConverterDateConverter.getDBValue(model.timestamp) : null;
    if (ref_timestamp != null) {
      statement.bindLong(start + 4, ref_timestamp);
    } else {
      statement.bindNull(start + 4);
    }
    // The int values are widened to long for bindLong, matching the INTEGER columns.
    statement.bindLong(start + 5, model.rank);
    statement.bindLong(start + 6, model.score);
    statement.bindLong(start + 7, model.total);
    statement.bindLong(start + 8, model.realCount);
    statement.bindLong(start + 9, model.evaluation);
    statement.bindLong(start + 10, model.completeDays);
    statement.bindLong(start + 11, model.realDuration);
    if (model.coverUrl != null) {
      statement.bindString(start + 12, model.coverUrl);
    } else {
      statement.bindNull(start + 12);
    }
    if (model.courseName != null) {
      statement.bindString(start + 13, model.courseName);
    } else {
      statement.bindNull(start + 13);
    }
    if (model.courseType != null) {
      statement.bindString(start + 14, model.courseType);
    } else {
      statement.bindNull(start + 14);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WorkoutProgressEntity model) {
    // A start of 0 makes the slots 1 to 14, which covers the whole INSERT.
    bindToInsertStatement(statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `workoutProgress`(`courseId`,`workoutId`,`userId`,`timestamp`,`rank`,`score`,`total`,`realCount`,`evaluation`,`completeDays`,`realDuration`,`coverUrl`,`courseName`,`courseType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Same text as the insert query and with no OR REPLACE clause, so inserting a row whose
    // course, workout and user already exist fails on the primary key.
    return "INSERT INTO `workoutProgress`(`courseId`,`workoutId`,`userId`,`timestamp`,`rank`,`score`,`total`,`realCount`,`evaluation`,`completeDays`,`realDuration`,`coverUrl`,`courseName`,`courseType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The three-column key lets the same course and workout have one row per user.
    return "CREATE TABLE IF NOT EXISTS `workoutProgress`(`courseId` TEXT, `workoutId` TEXT, `userId` TEXT, `timestamp` INTEGER, `rank` INTEGER, `score` INTEGER, `total` INTEGER, `realCount` INTEGER, `evaluation` INTEGER, `completeDays` INTEGER, `realDuration` INTEGER, `coverUrl` TEXT, `courseName` TEXT, `courseType` TEXT, PRIMARY KEY(`courseId`, `workoutId`, `userId`));";
  }

  @Override
  public final void loadFromCursor(Cursor cursor, WorkoutProgressEntity model) {
    // Each column is looked up by name. If a projection leaves a column out, or its value is NULL,
    // text and date fields become null and int fields become 0 instead of failing; for example, a
    // row with NULL rank loads rank 0.
    int index_courseId = cursor.getColumnIndex("courseId");
    model.courseId = index_courseId != -1 && !cursor.isNull(index_courseId) ? cursor.getString(index_courseId) : null;
    int index_workoutId = cursor.getColumnIndex("workoutId");
    model.workoutId = index_workoutId != -1 && !cursor.isNull(index_workoutId) ? cursor.getString(index_workoutId) : null;
    int index_userId = cursor.getColumnIndex("userId");
    // The user id is set through the inherited setter.
    model.setUserId(index_userId != -1 && !cursor.isNull(index_userId) ? cursor.getString(index_userId) : null);
    int index_timestamp = cursor.getColumnIndex("timestamp");
    // The stored Long is turned back into a Date by the same converter used on write.
    model.timestamp = index_timestamp != -1 && !cursor.isNull(index_timestamp) ? typeConverterDateConverter.getModelValue(cursor.getLong(index_timestamp)) : null;
    int index_rank = cursor.getColumnIndex("rank");
    model.rank = index_rank != -1 && !cursor.isNull(index_rank) ? cursor.getInt(index_rank) : 0;
    int index_score = cursor.getColumnIndex("score");
    model.score = index_score != -1 && !cursor.isNull(index_score) ? cursor.getInt(index_score) : 0;
    int index_total = cursor.getColumnIndex("total");
    model.total = index_total != -1 && !cursor.isNull(index_total) ? cursor.getInt(index_total) : 0;
    int index_realCount = cursor.getColumnIndex("realCount");
    model.realCount = index_realCount != -1 && !cursor.isNull(index_realCount) ? cursor.getInt(index_realCount) : 0;
    int index_evaluation = cursor.getColumnIndex("evaluation");
    model.evaluation = index_evaluation != -1 && !cursor.isNull(index_evaluation) ? cursor.getInt(index_evaluation) : 0;
    int index_completeDays = cursor.getColumnIndex("completeDays");
    model.completeDays = index_completeDays != -1 && !cursor.isNull(index_completeDays) ? cursor.getInt(index_completeDays) : 0;
    int index_realDuration = cursor.getColumnIndex("realDuration");
    model.realDuration = index_realDuration != -1 && !cursor.isNull(index_realDuration) ? cursor.getInt(index_realDuration) : 0;
    int index_coverUrl = cursor.getColumnIndex("coverUrl");
    model.coverUrl = index_coverUrl != -1 && !cursor.isNull(index_coverUrl) ? cursor.getString(index_coverUrl) : null;
    int index_courseName = cursor.getColumnIndex("courseName");
    model.courseName = index_courseName != -1 && !cursor.isNull(index_courseName) ? cursor.getString(index_courseName) : null;
    int index_courseType = cursor.getColumnIndex("courseType");
    model.courseType = index_courseType != -1 && !cursor.isNull(index_courseType) ? cursor.getString(index_courseType) : null;
  }

  @Override
  public final boolean exists(WorkoutProgressEntity model, DatabaseWrapper wrapper) {
    // Counts the rows that match the full key and reports true when there is at least one.
    return new Select(Method.count()).from(WorkoutProgressEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(WorkoutProgressEntity model) {
    // All three key parts are ANDed, mirroring the PRIMARY KEY of the creation query.
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(WorkoutProgressEntity_Table.courseId.eq(model.courseId));
    clause.and(WorkoutProgressEntity_Table.workoutId.eq(model.workoutId));
    clause.and(WorkoutProgressEntity_Table.userId.eq(model.getUserId()));
    return clause;
  }

  @Override
  public final WorkoutProgressEntity newInstance() {
    // The no-argument constructor supplies the blank entity that loadFromCursor then fills.
    return new WorkoutProgressEntity();
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    // Delegates to the table class, which throws IllegalArgumentException for a name it does not
    // know.
    return WorkoutProgressEntity_Table.getProperty(columnName);
  }
}
