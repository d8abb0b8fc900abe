package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A named part of a workout (warm-up, main part, stretching...) made of groups. currentPosition
 * indexes groups; next and previous move it and the cursors of the groups, like WorkoutEntity
 * does one level up.
 */
public class WorkoutPartEntity implements Parcelable {

    private String name;

    private List<WorkoutGroupEntity> groups;

    /**
     * Not parcelled, so an unparcelled copy starts at group 0.
     */
    private int currentPosition;

    public WorkoutPartEntity() {
    }

    public String getName() {
        return name;
    }

    public List<WorkoutGroupEntity> getGroups() {
        return groups;
    }

    public WorkoutGroupEntity getWorkoutGroupEntity(int position) {
        if (groups != null && groups.size() > position && position >= 0) {
            return groups.get(position);
        }
        return null;
    }

    public WorkoutGroupEntity getCurrentWorkoutGroupEntity() {
        return getWorkoutGroupEntity(currentPosition);
    }

    public WorkoutRepEntity getWorkoutRepEntity() {
        return getCurrentWorkoutGroupEntity() == null ? null : getCurrentWorkoutGroupEntity().getWorkoutRepEntity();
    }

    public WorkoutRepeatEntity getCurrentWorkoutRepeatEntity() {
        return getCurrentWorkoutGroupEntity() == null ? null : getCurrentWorkoutGroupEntity().getCurrentWorkoutRepeatEntity();
    }

    /**
     * Moves to the group, then to the set within it.
     */
    public void setDefaultPosition(int groupPosition, int setPosition) {
        setCurrentPosition(groupPosition);
        if (getCurrentWorkoutGroupEntity() != null) {
            getCurrentWorkoutGroupEntity().setDefaultPosition(setPosition);
        }
    }

    /**
     * Moves the cursor to group 0.
     */
    public WorkoutRepeatEntity getFirstWorkoutRepeatEntity() {
        setCurrentPosition(0);
        return getCurrentWorkoutGroupEntity() == null ? null : getCurrentWorkoutGroupEntity().getFirstWorkoutRepeatEntity();
    }

    /**
     * Moves the cursor to the last group.
     */
    public WorkoutRepeatEntity getLastWorkoutRepeatEntity() {
        setCurrentPosition(groups == null ? 0 : groups.size() - 1);
        return getCurrentWorkoutGroupEntity() == null ? null : getCurrentWorkoutGroupEntity().getLastWorkoutRepeatEntity();
    }

    /**
     * The next repeat of the current group, else the first of the next group; null after the
     * last group.
     */
    public WorkoutRepeatEntity next() {
        WorkoutGroupEntity group = getCurrentWorkoutGroupEntity();
        if (group != null) {
            WorkoutRepeatEntity repeat = group.next();
            if (repeat != null) {
                return repeat;
            }
        }
        int nextPosition = currentPosition + 1;
        if (groups != null && groups.size() > nextPosition) {
            setCurrentPosition(nextPosition);
            return getCurrentWorkoutGroupEntity().getFirstWorkoutRepeatEntity();
        }
        return null;
    }

    /**
     * The previous repeat of the current group, else the last of the previous group; null before
     * the first group.
     */
    public WorkoutRepeatEntity previous() {
        WorkoutGroupEntity group = getCurrentWorkoutGroupEntity();
        if (group != null) {
            WorkoutRepeatEntity repeat = group.previous();
            if (repeat != null) {
                return repeat;
            }
        }
        int previousPosition = currentPosition - 1;
        if (previousPosition >= 0) {
            setCurrentPosition(previousPosition);
            return getCurrentWorkoutGroupEntity().getLastWorkoutRepeatEntity();
        }
        return null;
    }

    public boolean isLastReats() {
        return groups != null && groups.size() - 1 == currentPosition;
    }

    public boolean isFirstReats() {
        return 0 == currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    protected WorkoutPartEntity(Parcel in) {
        name = in.readString();
        groups = in.createTypedArrayList(WorkoutGroupEntity.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeTypedList(groups);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WorkoutPartEntity> CREATOR = new Creator<WorkoutPartEntity>() {
        @Override
        public WorkoutPartEntity createFromParcel(Parcel in) {
            return new WorkoutPartEntity(in);
        }

        @Override
        public WorkoutPartEntity[] newArray(int size) {
            return new WorkoutPartEntity[size];
        }
    };
}
