/*
 * Declares the three column properties of the `workouts` table for Workouts_Adapter and query
 * building, and resolves a column name to its property.
 */
package com.privira.app.entity.course;

import com.raizlabs.android.dbflow.runtime.BaseContentProvider.PropertyConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.BaseProperty;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

import java.util.List;

public final class Workouts_Table {
  public static final Property<String> courseId = new Property<String>(Workouts.class, "courseId");

  public static final Property<List<WorkoutEntity>> workouts = new Property<List<WorkoutEntity>>(Workouts.class, "workouts");

  public static final Property<List<WorkoutPeriodEntity>> periods = new Property<List<WorkoutPeriodEntity>>(Workouts.class, "periods");

  public static final IProperty[] getAllColumnProperties() {
    return new IProperty[]{courseId,workouts,periods};
  }

  /**
   * Delegates to getProperty, so unknown names throw the same exception here.
   */
  public static final PropertyConverter PROPERTY_CONVERTER = new PropertyConverter() {
    @Override
    public IProperty fromName(String columnName) {
      return getProperty(columnName);
    }
  };

  public static BaseProperty getProperty(String columnName) {
    // quoteIfNeeded backtick-quotes a bare name, so both courseId and `courseId` match a case. Any
    // other name throws IllegalArgumentException.
    switch (QueryBuilder.quoteIfNeeded(columnName)) {
      case "`courseId`": {
        return courseId;
      }
      case "`workouts`": {
        return workouts;
      }
      case "`periods`": {
        return periods;
      }
      default:  {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }
}
