/*
 * Maps CourseProgressEntity to the subscribedCourse table. It binds a model's fields to
 * ContentValues or to positional statement parameters, reads rows back from a Cursor, and builds
 * the primary-key condition used for existence checks. Dates pass through a DateConverter taken
 * from the database holder when the adapter is built. Loading a row and deleting a model both call
 * getWorkoutProgressFromDB, so the workout progress rows for the same course and user are loaded
 * with each course row and deleted before it.
 */
package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class CourseProgressEntity_Adapter extends ModelAdapter<CourseProgressEntity> {
    /**
     * Converts Date fields to and from the Long values kept in the INTEGER date columns; it is
     * fetched once per adapter and shared by every bind and load.
     */
    private final DateConverter typeConverterDateConverter;

    public CourseProgressEntity_Adapter(DatabaseHolder holderDefinition,
                                      DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
// The holder's converter for Date.class is cast to DateConverter, so a holder that registers
// another converter type for Date fails here with a ClassCastException.
typeConverterDateConverter = (DateConverter) holderDefinition.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<CourseProgressEntity> getModelClass() {
      return CourseProgressEntity.class;
    }

    @Override
    public final String getTableName() {
  // Backticks are already applied, so the name can be put into SQL as it is.
  return "`subscribedCourse`";
}

    @Override
    public final IProperty[] getAllColumnProperties() {
return CourseProgressEntity_Table.getAllColumnProperties();
}

    /**
     * Writes all eight columns and uses putNull for null strings and dates, so every key is
     * present. realCount is read from the field and not through realCount(), so no merge with the
     * first workout entry happens when the model is stored.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, CourseProgressEntity model) {
        if (model.getCourseId() != null) {
          values.put(CourseProgressEntity_Table.courseId.getNameAlias().getQuery(), model.getCourseId());
        } else {
          values.putNull(CourseProgressEntity_Table.courseId.getNameAlias().getQuery());
        }
        // Each date is converted to a Long first, and either a null model date or a null result
        // from the converter is stored as SQL NULL.
        Long refClass_timestamp = null;
        if (model.timestamp != null) {
          refClass_timestamp =typeConverterDateConverter.getDBValue(model.timestamp);
        }
        if (refClass_timestamp != null) {
          values.put(CourseProgressEntity_Table.timestamp.getNameAlias().getQuery(), refClass_timestamp);
        } else {
          values.putNull(CourseProgressEntity_Table.timestamp.getNameAlias().getQuery());
        }
        Long refClass_startTime = null;
        if (model.startTime != null) {
          refClass_startTime =typeConverterDateConverter.getDBValue(model.startTime);
        }
        if (refClass_startTime != null) {
          values.put(CourseProgressEntity_Table.startTime.getNameAlias().getQuery(), refClass_startTime);
        } else {
          values.putNull(CourseProgressEntity_Table.startTime.getNameAlias().getQuery());
        }
        Long refClass_notificationTime = null;
        if (model.notificationTime != null) {
          refClass_notificationTime =typeConverterDateConverter.getDBValue(model.notificationTime);
        }
        if (refClass_notificationTime != null) {
          values.put(CourseProgressEntity_Table.notificationTime.getNameAlias().getQuery(), refClass_notificationTime);
        } else {
          values.putNull(CourseProgressEntity_Table.notificationTime.getNameAlias().getQuery());
        }
        Long refClass_updateTimestamp = null;
        if (model.getUpdateTimestamp() != null) {
          refClass_updateTimestamp =typeConverterDateConverter.getDBValue(model.getUpdateTimestamp());
        }
        if (refClass_updateTimestamp != null) {
          values.put(CourseProgressEntity_Table.updateTimestamp.getNameAlias().getQuery(), refClass_updateTimestamp);
        } else {
          values.putNull(CourseProgressEntity_Table.updateTimestamp.getNameAlias().getQuery());
        }
        // realCount and currentIndex are primitives and are always written, as 0 if never set.
        values.put(CourseProgressEntity_Table.realCount.getNameAlias().getQuery(), model.realCount);
        values.put(CourseProgressEntity_Table.currentIndex.getNameAlias().getQuery(), model.getCurrentIndex());
        if (model.getUserId() != null) {
          values.put(CourseProgressEntity_Table.userId.getNameAlias().getQuery(), model.getUserId());
        } else {
          values.putNull(CourseProgressEntity_Table.userId.getNameAlias().getQuery());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseProgressEntity model) {
        bindToInsertValues(values, model);
    }

    /**
     * Parameter positions are offset by start and must follow the column order of the INSERT
     * query: courseId, timestamp, startTime, notificationTime, updateTimestamp, realCount,
     * currentIndex, userId. With start 0, courseId binds at 1 and userId at 8. Reordering one side
     * without the other puts values into the wrong columns.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement sqLiteStatement, CourseProgressEntity model, int start) {
        if (model.getCourseId() != null) {
          sqLiteStatement.bindString(start + 1, model.getCourseId());
        } else {
          sqLiteStatement.bindNull(start + 1);
        }
        Long refClass_timestamp = null;
        if (model.timestamp != null) {
          refClass_timestamp =typeConverterDateConverter.getDBValue(model.timestamp);
        }
        if (refClass_timestamp != null) {
          sqLiteStatement.bindLong(start + 2, refClass_timestamp.longValue());
        } else {
          sqLiteStatement.bindNull(start + 2);
        }
        Long refClass_startTime = null;
        if (model.startTime != null) {
          refClass_startTime =typeConverterDateConverter.getDBValue(model.startTime);
        }
        if (refClass_startTime != null) {
          sqLiteStatement.bindLong(start + 3, refClass_startTime.longValue());
        } else {
          sqLiteStatement.bindNull(start + 3);
        }
        Long refClass_notificationTime = null;
        if (model.notificationTime != null) {
          refClass_notificationTime =typeConverterDateConverter.getDBValue(model.notificationTime);
        }
        if (refClass_notificationTime != null) {
          sqLiteStatement.bindLong(start + 4, refClass_notificationTime.longValue());
        } else {
          sqLiteStatement.bindNull(start + 4);
        }
        Long refClass_updateTimestamp = null;
        if (model.getUpdateTimestamp() != null) {
          refClass_updateTimestamp =typeConverterDateConverter.getDBValue(model.getUpdateTimestamp());
        }
        if (refClass_updateTimestamp != null) {
          sqLiteStatement.bindLong(start + 5, refClass_updateTimestamp.longValue());
        } else {
          sqLiteStatement.bindNull(start + 5);
        }
        sqLiteStatement.bindLong(start + 6, model.realCount);
        sqLiteStatement.bindLong(start + 7, model.getCurrentIndex());
        if (model.getUserId() != null) {
          sqLiteStatement.bindString(start + 8, model.getUserId());
        } else {
          sqLiteStatement.bindNull(start + 8);
        }
    }

    @Override
    public final void bindToStatement(DatabaseStatement sqLiteStatement, CourseProgressEntity model) {
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The column list and the eight placeholders must stay in step with bindToInsertStatement;
        // the compiled statement query below has the same text.
        return "INSERT INTO `subscribedCourse`(`courseId`,`timestamp`,`startTime`,`notificationTime`,`updateTimestamp`,`realCount`,`currentIndex`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `subscribedCourse`(`courseId`,`timestamp`,`startTime`,`notificationTime`,`updateTimestamp`,`realCount`,`currentIndex`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

    @Override
    public final String getCreationQuery() {
        // courseId and userId together form the primary key, so each user has at most one progress
        // row per course, and one course can appear once for each user.
        return "CREATE TABLE IF NOT EXISTS `subscribedCourse`(`courseId` TEXT,`timestamp` INTEGER,`startTime` INTEGER,`notificationTime` INTEGER,`updateTimestamp` INTEGER,`realCount` INTEGER,`currentIndex` INTEGER,`userId` TEXT, PRIMARY KEY(`courseId`,`userId`));";
    }

    /**
     * Looks each column up by name, so the order of columns in the cursor does not matter. A
     * missing column (index -1) or an SQL NULL gives null for object fields and 0 for ints.
     */
    @Override
    public final void loadFromCursor(Cursor cursor, CourseProgressEntity model) {
        int index_courseId = cursor.getColumnIndex("courseId");
        if (index_courseId != -1 && !cursor.isNull(index_courseId)) {
          model.setCourseId(cursor.getString(index_courseId));
        } else {
          model.setCourseId(null);
        }
        int index_timestamp = cursor.getColumnIndex("timestamp");
        if (index_timestamp != -1 && !cursor.isNull(index_timestamp)) {
          model.timestamp =typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(index_timestamp)));
        } else {
          model.timestamp = null;
        }
        int index_startTime = cursor.getColumnIndex("startTime");
        if (index_startTime != -1 && !cursor.isNull(index_startTime)) {
          model.startTime =typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(index_startTime)));
        } else {
          model.startTime = null;
        }
        int index_notificationTime = cursor.getColumnIndex("notificationTime");
        if (index_notificationTime != -1 && !cursor.isNull(index_notificationTime)) {
          model.notificationTime =typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(index_notificationTime)));
        } else {
          model.notificationTime = null;
        }
        int index_updateTimestamp = cursor.getColumnIndex("updateTimestamp");
        if (index_updateTimestamp != -1 && !cursor.isNull(index_updateTimestamp)) {
          model.setUpdateTimestamp(typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(index_updateTimestamp))));
        } else {
          model.setUpdateTimestamp(null);
        }
        int index_realCount = cursor.getColumnIndex("realCount");
        if (index_realCount != -1 && !cursor.isNull(index_realCount)) {
          model.realCount = cursor.getInt(index_realCount);
        } else {
          model.realCount = 0;
        }
        int index_currentIndex = cursor.getColumnIndex("currentIndex");
        if (index_currentIndex != -1 && !cursor.isNull(index_currentIndex)) {
          model.setCurrentIndex(cursor.getInt(index_currentIndex));
        } else {
          model.setCurrentIndex(0);
        }
        int index_userId = cursor.getColumnIndex("userId");
        if (index_userId != -1 && !cursor.isNull(index_userId)) {
          model.setUserId(cursor.getString(index_userId));
        } else {
          model.setUserId(null);
        }
        // Must stay after courseId and userId are set, because the workout progress query filters
        // on both. When the model's list is still null or empty, this runs one more query for each
        // row loaded and fills workoutProgress.
        model.getWorkoutProgressFromDB();
    }

    @Override
    public final boolean exists(CourseProgressEntity model, DatabaseWrapper wrapper) {
        // Counts the rows that match the courseId and userId condition; any count above zero means
        // the row exists.
        return new Select(Method.count(new IProperty[0])).from(CourseProgressEntity.class).where(getPrimaryConditionClause(model)).count(wrapper) > 0;
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.language.ConditionGroup getPrimaryConditionClause(CourseProgressEntity model) {
    com.raizlabs.android.dbflow.sql.language.ConditionGroup clause = com.raizlabs.android.dbflow.sql.language.ConditionGroup.clause();
        // Both key parts are needed to pick out one row; without userId the condition would match
        // the same course for every user.
        clause.and(CourseProgressEntity_Table.courseId.eq(model.getCourseId()));
        clause.and(CourseProgressEntity_Table.userId.eq(model.getUserId()));
    return clause;
    }

    @Override
    public final void delete(CourseProgressEntity model) {
        // Deletes each child workout progress row before the course row. The lookup queries the
        // database when the cached list is null or empty, so a model loaded without its list still
        // loses its child rows.
        if (model.getWorkoutProgressFromDB() != null) {
            for (com.raizlabs.android.dbflow.structure.BaseModel object : model.getWorkoutProgressFromDB()) {
            object.delete();
        }
    }
        // Clears the cached list so the deleted child rows are not used again if the model is read
        // or stored later.
        model.workoutProgress = null;
    super.delete(model);
}

    @Override
    public final void delete(CourseProgressEntity model, DatabaseWrapper databaseWrapper) {
        // Same cascade as the one-argument delete, but each child delete uses the given wrapper;
        // the lookup in getWorkoutProgressFromDB does not take the wrapper.
        if (model.getWorkoutProgressFromDB() != null) {
            for (com.raizlabs.android.dbflow.structure.BaseModel object : model.getWorkoutProgressFromDB()) {
            object.delete(databaseWrapper);
        }
    }
        model.workoutProgress = null;
    super.delete(model, databaseWrapper);
}

    @Override
    public final void save(CourseProgressEntity model) {
    // The save, insert and update overrides pass straight to the base class; unlike delete, none
    // of them touches workoutProgress.
    super.save(model);
}

    @Override
    public final void insert(CourseProgressEntity model) {
    super.insert(model);
}

    @Override
    public final void update(CourseProgressEntity model) {
    super.update(model);
}

    @Override
    public final void save(CourseProgressEntity model, DatabaseWrapper wrapper) {
    super.save(model, wrapper);
}

    @Override
    public final void insert(CourseProgressEntity model, DatabaseWrapper wrapper) {
    super.insert(model, wrapper);
}

    @Override
    public final void update(CourseProgressEntity model, DatabaseWrapper wrapper) {
    super.update(model, wrapper);
}

    @Override
    public final CourseProgressEntity newInstance() {
    // Returns an empty model whose fields stay null or 0 until a cursor fills them.
    return new CourseProgressEntity();
}

    @Override
    public final BaseProperty getProperty(String name) {
    return CourseProgressEntity_Table.getProperty(name);
}
}
