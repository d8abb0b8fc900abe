/*
 * Maps Workouts to the `workouts` table, with courseId as the TEXT primary key and both lists
 * stored as JSON via AutoGson. The insert and content-value binders write the same three columns.
 * loadFromCursor parses them back, and exists checks for a row with the same courseId. Bind
 * positions must follow the column order of the INSERT query.
 */
package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.privira.app.converter.EntityListConverter;
import com.privira.app.converter.ObjectListConverter;
import com.privira.app.converter.WorkoutListTypeToken;
import com.privira.app.converter.WorkoutPeriodListTypeToken;
import com.privira.app.service.misc.AutoGson;

import java.util.List;

public final class Workouts_Adapter extends ModelAdapter<Workouts> {
  /**
   * These converter instances are used only when reading rows, where they are passed into the
   * type-token constructors.
   */
  private final EntityListConverter typeConverterWorkoutsConverter = new EntityListConverter();
  private final ObjectListConverter typeConverterWorkoutPeriodsConverter = new ObjectListConverter();

  public Workouts_Adapter(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Workouts> getModelClass() {
    return Workouts.class;
  }

  @Override
  public final String getTableName() {
    return "`workouts`";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return Workouts_Table.getAllColumnProperties();
  }

  /**
   * Each column receives SQL NULL when the model value is null. Otherwise it receives the courseId
   * string or the list serialized to a JSON string.
   */
  @Override
  public final void bindToInsertValues(android.content.ContentValues values, Workouts model) {
    String refWorkouts = null;
    if (model.getCourseId() != null) {
      values.put(Workouts_Table.courseId.getNameAlias().getQuery(), model.getCourseId());
    } else {
      values.putNull(Workouts_Table.courseId.getNameAlias().getQuery());
    }
    if (model.getWorkouts() != null) {
      List<WorkoutEntity> listWorkouts = model.getWorkouts();
      refWorkouts = AutoGson.INSTANCE.toJson(listWorkouts);
    }
    if (refWorkouts != null) {
      values.put(Workouts_Table.workouts.getNameAlias().getQuery(), refWorkouts);
    } else {
      values.putNull(Workouts_Table.workouts.getNameAlias().getQuery());
    }
    String refPeriods = null;
    if (model.getPeriods() != null) {
      List<WorkoutPeriodEntity> listPeriods = model.getPeriods();
      refPeriods = AutoGson.INSTANCE.toJson(listPeriods);
    }
    if (refPeriods != null) {
      values.put(Workouts_Table.periods.getNameAlias().getQuery(), refPeriods);
    } else {
      values.putNull(Workouts_Table.periods.getNameAlias().getQuery());
    }
  }

  @Override
  public final void bindToContentValues(android.content.ContentValues values, Workouts model) {
    bindToInsertValues(values, model);
  }

  /**
   * Positions start+1 through start+3 match `courseId`, `workouts` and `periods` in the INSERT
   * query. start offsets all three, and bindToStatement passes 0.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement Statement, Workouts model, int start) {
    String refWorkouts = null;
    if (model.getCourseId() != null) {
      Statement.bindString(1 + start, model.getCourseId());
    } else {
      Statement.bindNull(1 + start);
    }
    if (model.getWorkouts() != null) {
      List<WorkoutEntity> listWorkouts = model.getWorkouts();
      refWorkouts = AutoGson.INSTANCE.toJson(listWorkouts);
    }
    if (refWorkouts != null) {
      Statement.bindString(2 + start, refWorkouts);
    } else {
      Statement.bindNull(2 + start);
    }
    String refPeriods = null;
    if (model.getPeriods() != null) {
      List<WorkoutPeriodEntity> listPeriods = model.getPeriods();
      refPeriods = AutoGson.INSTANCE.toJson(listPeriods);
    }
    if (refPeriods != null) {
      Statement.bindString(3 + start, refPeriods);
    } else {
      Statement.bindNull(3 + start);
    }
  }

  @Override
  public final void bindToStatement(DatabaseStatement Statement, Workouts model) {
    bindToInsertStatement(Statement, model, 0);
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `workouts`(`courseId`,`workouts`,`periods`) VALUES (?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `workouts`(`courseId`,`workouts`,`periods`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because courseId is the primary key, inserting a second row with the same courseId conflicts
    // with the first.
    return "CREATE TABLE IF NOT EXISTS `workouts`(`courseId` TEXT,`workouts` TEXT,`periods` TEXT, PRIMARY KEY(`courseId`));";
  }

  /**
   * getColumnIndex returns -1 for a column the cursor lacks, and that case is handled like a NULL
   * value. A query that omits a column therefore leaves that field null.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, Workouts model) {
    int index_CourseId = cursor.getColumnIndex("courseId");
    if (index_CourseId != -1 && !cursor.isNull(index_CourseId)) {
      model.setCourseId(cursor.getString(index_CourseId));
    } else {
      model.setCourseId(null);
    }
    int index_Workouts = cursor.getColumnIndex("workouts");
    if (index_Workouts != -1 && !cursor.isNull(index_Workouts)) {
      EntityListConverter typeConverter = typeConverterWorkoutsConverter;
      String refWorkouts = cursor.getString(index_Workouts);
      // The type from WorkoutListTypeToken tells Gson what to build from the stored JSON. The cast
      // to the list type is unchecked.
      model.setWorkouts((List<WorkoutEntity>) AutoGson.INSTANCE.fromJson(refWorkouts, new WorkoutListTypeToken(typeConverter).getType()));
    } else {
      model.setWorkouts(null);
    }
    int index_Periods = cursor.getColumnIndex("periods");
    if (index_Periods != -1 && !cursor.isNull(index_Periods)) {
      ObjectListConverter typeConverter = typeConverterWorkoutPeriodsConverter;
      String refPeriods = cursor.getString(index_Periods);
      model.setPeriods((List<WorkoutPeriodEntity>) AutoGson.INSTANCE.fromJson(refPeriods, new WorkoutPeriodListTypeToken(typeConverter).getType()));
    } else {
      model.setPeriods(null);
    }
  }

  @Override
  public final boolean exists(Workouts model, DatabaseWrapper wrapper) {
    // Counts the rows matching the primary key clause and returns true if there is at least one.
    return new Select(Method.count()).from(Workouts.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(Workouts model) {
    ConditionGroup clause = ConditionGroup.clause();
    clause.and(Workouts_Table.courseId.eq(model.getCourseId()));
    return clause;
  }

  @Override
  public final BaseProperty getProperty(String columnName) {
    return Workouts_Table.getProperty(columnName);
  }

  @Override
  public final Workouts newInstance() {
    return new Workouts();
  }
}
