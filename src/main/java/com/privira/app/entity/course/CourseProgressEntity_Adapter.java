package com.privira.app.entity.course;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.a.c_2;
import com.raizlabs.android.dbflow.c.a.a.a_2;
import com.raizlabs.android.dbflow.c.a.a.b_2;
import com.raizlabs.android.dbflow.c.a.l;
import com.raizlabs.android.dbflow.c.a.q;
import com.raizlabs.android.dbflow.config.d;
import com.raizlabs.android.dbflow.config.e;
import com.raizlabs.android.dbflow.structure.database.f;
import com.raizlabs.android.dbflow.structure.database.g;
import com.raizlabs.android.dbflow.structure.k;

import java.util.Date;

/**
 * Maps CourseProgressEntity to the subscribedCourse table; its bind positions, insert column list
 * and creation query must all list the columns in the same order.
 */
public final class CourseProgressEntity_Adapter extends k<CourseProgressEntity> {
    private final c_2 typeConverterDateConverter;

    public CourseProgressEntity_Adapter(e holderDefinition,
                                      d databaseDefinition) {
        super(databaseDefinition);
// All four Date columns go through this converter; dates are stored as INTEGER values.
typeConverterDateConverter = (c_2) holderDefinition.getTypeConverterForClass(Date.class);
    }

    @Override
    public final Class<CourseProgressEntity> getModelClass() {
      return CourseProgressEntity.class;
    }

    @Override
    public final String getTableName() {
  return "`subscribedCourse`";
}

    @Override
    public final b_2[] getAllColumnProperties() {
return CourseProgressEntity_Table.getAllColumnProperties();
}

    @Override
    public final void bindToInsertValues(ContentValues values, CourseProgressEntity model) {
        if (model.getCourseId() != null) {
          values.put(CourseProgressEntity_Table.courseId.b().a(), model.getCourseId());
        } else {
          values.putNull(CourseProgressEntity_Table.courseId.b().a());
        }
        Long refClass_timestamp = null;
        if (model.timestamp != null) {
          refClass_timestamp =typeConverterDateConverter.a(model.timestamp);
        }
        if (refClass_timestamp != null) {
          values.put(CourseProgressEntity_Table.timestamp.b().a(), refClass_timestamp);
        } else {
          values.putNull(CourseProgressEntity_Table.timestamp.b().a());
        }
        Long refClass_startTime = null;
        if (model.startTime != null) {
          refClass_startTime =typeConverterDateConverter.a(model.startTime);
        }
        if (refClass_startTime != null) {
          values.put(CourseProgressEntity_Table.startTime.b().a(), refClass_startTime);
        } else {
          values.putNull(CourseProgressEntity_Table.startTime.b().a());
        }
        Long refClass_notificationTime = null;
        if (model.notificationTime != null) {
          refClass_notificationTime =typeConverterDateConverter.a(model.notificationTime);
        }
        if (refClass_notificationTime != null) {
          values.put(CourseProgressEntity_Table.notificationTime.b().a(), refClass_notificationTime);
        } else {
          values.putNull(CourseProgressEntity_Table.notificationTime.b().a());
        }
        Long refClass_updateTimestamp = null;
        if (model.getUpdateTimestamp() != null) {
          refClass_updateTimestamp =typeConverterDateConverter.a(model.getUpdateTimestamp());
        }
        if (refClass_updateTimestamp != null) {
          values.put(CourseProgressEntity_Table.updateTimestamp.b().a(), refClass_updateTimestamp);
        } else {
          values.putNull(CourseProgressEntity_Table.updateTimestamp.b().a());
        }
        values.put(CourseProgressEntity_Table.realCount.b().a(), model.realCount);
        values.put(CourseProgressEntity_Table.currentIndex.b().a(), model.getCurrentIndex());
        if (model.getUserId() != null) {
          values.put(CourseProgressEntity_Table.userId.b().a(), model.getUserId());
        } else {
          values.putNull(CourseProgressEntity_Table.userId.b().a());
        }
    }

    @Override
    public final void bindToContentValues(ContentValues values, CourseProgressEntity model) {
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertStatement(f sqLiteStatement, CourseProgressEntity model, int start) {
        if (model.getCourseId() != null) {
          sqLiteStatement.a(start + 1, model.getCourseId());
        } else {
          sqLiteStatement.a(start + 1);
        }
        Long refClass_timestamp = null;
        if (model.timestamp != null) {
          refClass_timestamp =typeConverterDateConverter.a(model.timestamp);
        }
        if (refClass_timestamp != null) {
          sqLiteStatement.a(start + 2, refClass_timestamp.longValue());
        } else {
          sqLiteStatement.a(start + 2);
        }
        Long refClass_startTime = null;
        if (model.startTime != null) {
          refClass_startTime =typeConverterDateConverter.a(model.startTime);
        }
        if (refClass_startTime != null) {
          sqLiteStatement.a(start + 3, refClass_startTime.longValue());
        } else {
          sqLiteStatement.a(start + 3);
        }
        Long refClass_notificationTime = null;
        if (model.notificationTime != null) {
          refClass_notificationTime =typeConverterDateConverter.a(model.notificationTime);
        }
        if (refClass_notificationTime != null) {
          sqLiteStatement.a(start + 4, refClass_notificationTime.longValue());
        } else {
          sqLiteStatement.a(start + 4);
        }
        Long refClass_updateTimestamp = null;
        if (model.getUpdateTimestamp() != null) {
          refClass_updateTimestamp =typeConverterDateConverter.a(model.getUpdateTimestamp());
        }
        if (refClass_updateTimestamp != null) {
          sqLiteStatement.a(start + 5, refClass_updateTimestamp.longValue());
        } else {
          sqLiteStatement.a(start + 5);
        }
        sqLiteStatement.a(start + 6, model.realCount);
        sqLiteStatement.a(start + 7, model.getCurrentIndex());
        if (model.getUserId() != null) {
          sqLiteStatement.a(start + 8, model.getUserId());
        } else {
          sqLiteStatement.a(start + 8);
        }
    }

    @Override
    public final void bindToStatement(f sqLiteStatement, CourseProgressEntity model) {
        bindToInsertStatement(sqLiteStatement, model, 0);
    }

    @Override
    public final String getInsertStatementQuery() {
        // The compiled statement uses this same text, so the two queries must stay identical.
        return "INSERT INTO `subscribedCourse`(`courseId`,`timestamp`,`startTime`,`notificationTime`,`updateTimestamp`,`realCount`,`currentIndex`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `subscribedCourse`(`courseId`,`timestamp`,`startTime`,`notificationTime`,`updateTimestamp`,`realCount`,`currentIndex`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

    @Override
    public final String getCreationQuery() {
        // The composite primary key lets one course appear once per user.
        return "CREATE TABLE IF NOT EXISTS `subscribedCourse`(`courseId` TEXT,`timestamp` INTEGER,`startTime` INTEGER,`notificationTime` INTEGER,`updateTimestamp` INTEGER,`realCount` INTEGER,`currentIndex` INTEGER,`userId` TEXT, PRIMARY KEY(`courseId`,`userId`));";
    }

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
          model.timestamp =typeConverterDateConverter.a(Long.valueOf(cursor.getLong(index_timestamp)));
        } else {
          model.timestamp = null;
        }
        int index_startTime = cursor.getColumnIndex("startTime");
        if (index_startTime != -1 && !cursor.isNull(index_startTime)) {
          model.startTime =typeConverterDateConverter.a(Long.valueOf(cursor.getLong(index_startTime)));
        } else {
          model.startTime = null;
        }
        int index_notificationTime = cursor.getColumnIndex("notificationTime");
        if (index_notificationTime != -1 && !cursor.isNull(index_notificationTime)) {
          model.notificationTime =typeConverterDateConverter.a(Long.valueOf(cursor.getLong(index_notificationTime)));
        } else {
          model.notificationTime = null;
        }
        int index_updateTimestamp = cursor.getColumnIndex("updateTimestamp");
        if (index_updateTimestamp != -1 && !cursor.isNull(index_updateTimestamp)) {
          model.setUpdateTimestamp(typeConverterDateConverter.a(Long.valueOf(cursor.getLong(index_updateTimestamp))));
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
        // Runs only after userId and courseId are set, since the workout query filters on both;
        // this costs one extra query per loaded row.
        model.getWorkoutProgressFromDB();
    }

    @Override
    public final boolean exists(CourseProgressEntity model, g wrapper) {
        // Counts the rows that match the composite key; any count above zero means the row exists.
        return new q(l.a(new b_2[0])).a(CourseProgressEntity.class).a(getPrimaryConditionClause(model)).a(wrapper) > 0;
    }

    @Override
    public final com.raizlabs.android.dbflow.c.a.e getPrimaryConditionClause(CourseProgressEntity model) {
    com.raizlabs.android.dbflow.c.a.e clause = com.raizlabs.android.dbflow.c.a.e.h();
        clause.a(CourseProgressEntity_Table.courseId.a(model.getCourseId()));
        clause.a(CourseProgressEntity_Table.userId.a(model.getUserId()));
    return clause;
    }

    @Override
    public final void delete(CourseProgressEntity model) {
        if (model.getWorkoutProgressFromDB() != null) {
            for (com.raizlabs.android.dbflow.structure.c_2 object : model.getWorkoutProgressFromDB()) {
            object.delete();
        }
    }
        model.workoutProgress = null;
    super.delete(model);
}

    @Override
    public final void delete(CourseProgressEntity model, g databaseWrapper) {
        if (model.getWorkoutProgressFromDB() != null) {
            for (com.raizlabs.android.dbflow.structure.c_2 object : model.getWorkoutProgressFromDB()) {
            object.delete(databaseWrapper);
        }
    }
        model.workoutProgress = null;
    super.delete(model, databaseWrapper);
}

    @Override
    public final void save(CourseProgressEntity model) {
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
    public final void save(CourseProgressEntity model, g wrapper) {
    super.save(model, wrapper);
}

    @Override
    public final void insert(CourseProgressEntity model, g wrapper) {
    super.insert(model, wrapper);
}

    @Override
    public final void update(CourseProgressEntity model, g wrapper) {
    super.update(model, wrapper);
}

    @Override
    public final CourseProgressEntity newInstance() {
    return new CourseProgressEntity();
}

    @Override
    public final a_2 getProperty(String name) {
    return CourseProgressEntity_Table.getProperty(name);
}
}
