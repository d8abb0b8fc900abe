/*
 * Holds one group of sets inside a workout part and walks a cursor through their repeats in one of
 * two modes. getStatus recomputes the mode on each call: a super group when the number of sets
 * equals repeat and relaxDuration is positive, otherwise a standard group. A standard group plays
 * every repeat of one set before moving to the next set. A super group takes the repeat at the
 * same round index from each set in turn, then moves to the next round. currentPosition indexes
 * sets, currentRepeatPosition is the super-group round, and both travel through the Parcel.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WorkoutGroupEntity implements Parcelable {

    /**
     * Caches the last value computed by getStatus; only the Parcel reads it directly.
     */
    private int state;

    private int relaxDuration;

    private boolean isRelax = true;

    private String name;

    /**
     * Round count; it decides super-group status and how far displayStandardRepeats pads a
     * single-repeat set.
     */
    private int repeat;

    private int supergroupRelaxDuration;

    private int intergroupRelaxDuration;

    private List<WorkoutSetEntity> sets;

    private int currentPosition;

    /**
     * Round index shared by all sets in super-group mode; standard mode leaves it untouched.
     */
    private int currentRepeatPosition;

    public static final int STATE_STANDARD_GROUP = 1004;

    public static final int STATE_SUPER_GROUP = 1005;

    public WorkoutGroupEntity() {
    }

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRelaxDuration() {
        // A super group always rests for the group's relaxDuration. Otherwise, on the last repeat
        // of the current set and with a positive group value, the group value wins; else the
        // current repeat's own relax applies. Example: a set of 3 repeats, cursor at 2,
        // relaxDuration 60 gives 60, while cursor 1 gives the repeat's value. Any exception here,
        // such as no current set, leaves the result at 0.
        int relaxDuration = 0;
        try {
            if (getStatus() == STATE_SUPER_GROUP) {
                relaxDuration = this.relaxDuration;
            } else {
                WorkoutSetEntity workoutSetEntity = getCurrentWorkoutSetEntity();
                WorkoutRepeatEntity workoutRepeatEntity = workoutSetEntity.getCurrentWorkoutRepeatEntity();
                relaxDuration = workoutSetEntity.repeats().size() - 1 == workoutSetEntity.getCurrentPosition() && this.relaxDuration > 0 ? this.relaxDuration : workoutRepeatEntity.getRelax();
            }
        } catch (Exception e) {
        }
        return relaxDuration;
    }

    /**
     * 获取当前动作信息
     */
    public WorkoutRepEntity getWorkoutRepEntity() {
        return getCurrentWorkoutSetEntity() == null ? null : getCurrentWorkoutSetEntity().rep();
    }

    public int getSupergroupRelaxDuration() {
        return supergroupRelaxDuration;
    }

    public void setSupergroupRelaxDuration(int supergroupRelaxDuration) {
        this.supergroupRelaxDuration = supergroupRelaxDuration;
    }

    public int getIntergroupRelaxDuration() {
        return intergroupRelaxDuration;
    }

    public void setIntergroupRelaxDuration(int intergroupRelaxDuration) {
        this.intergroupRelaxDuration = intergroupRelaxDuration;
    }

    public List<WorkoutSetEntity> getSets() {
        return sets;
    }

    public void setSets(List<WorkoutSetEntity> sets) {
        this.sets = sets;
    }

    public WorkoutSetEntity getWorkoutSetEntity(int position) {
        // Bounds-checked: a null list, a negative index or one past the end yields null.
        if (sets != null && sets.size() > position && position >= 0) {
            return sets.get(position);
        }
        return null;
    }

    public WorkoutSetEntity getCurrentWorkoutSetEntity() {
        return getWorkoutSetEntity(currentPosition);
    }

    public WorkoutRepeatEntity getFirstWorkoutRepeatEntity() {
        // Moves this group's cursor to set 0 as a side effect, so set 0 must exist for the call to
        // return.
        setCurrentPosition(0);
        return getCurrentWorkoutSetEntity().getFirstWorkoutRepeatEntity();
    }

    public WorkoutRepeatEntity getCurrentWorkoutRepeatEntity() {
        return getCurrentWorkoutSetEntity() == null ? null : getCurrentWorkoutSetEntity().getCurrentWorkoutRepeatEntity();
    }

    public WorkoutRepeatEntity getLastWorkoutRepeatEntity() {
        // Moves the cursor to the last set, so sets must be non-null and non-empty.
        setCurrentPosition(sets.size() - 1);
        return getCurrentWorkoutSetEntity().getLastWorkoutRepeatEntity();
    }

    public void setDefaultPosition(int groupPosition) {
        // Points the cursor at the given set and restarts that set at repeat 0 before any padding.
        setCurrentPosition(groupPosition);
        WorkoutSetEntity workoutSetEntity = getCurrentWorkoutSetEntity();
        if (workoutSetEntity != null) {
            workoutSetEntity.setCurrentPosition(0);
            displayStandardRepeats(workoutSetEntity);
        }
    }

    private void displayStandardRepeats(WorkoutSetEntity workoutSetEntity) {
        // When a set has exactly one repeat and repeat is larger, the same repeat object is
        // appended repeat - 1 times. With repeat 4 the list grows from 1 to 4 entries that are all
        // one instance. A second call sees size 4, not 1, so it pads no more. The list from
        // repeats() is changed in place and must accept add.
        int repeat = getRepeat();
        List<WorkoutRepeatEntity> repeats = workoutSetEntity.repeats();
        if (repeats != null && (repeat > repeats.size()) && repeats.size() == 1) {
            WorkoutRepeatEntity workoutRepeatEntity = repeats.get(0);
            for (int i = 0; i < repeat - 1; i++) {
                repeats.add(workoutRepeatEntity);
            }
        }
    }

    public WorkoutRepeatEntity next() {
        int nexPosition = currentPosition + 1;
        WorkoutRepeatEntity workoutRepeatEntity = null;
        if (getStatus() == STATE_SUPER_GROUP) {
            //超级组
            new StringBuilder(" currentPosition = ").append(currentPosition).append(" nexPosition = ").append(nexPosition)
                    .append(" 超级组 setsSize = ").append(sets.size());
            // The cursor moves before the lookup, so it can point one past the last set until the
            // wrap below resets it.
            setCurrentPosition(nexPosition);
            WorkoutSetEntity workoutSetEntity = getWorkoutSetEntity(nexPosition);
            if (workoutSetEntity != null) {
                // Each set in a super group is pointed at the shared round, so set k returns its
                // repeat at index currentRepeatPosition.
                workoutSetEntity.setCurrentPosition(currentRepeatPosition);
                workoutRepeatEntity = workoutSetEntity.getCurrentWorkoutRepeatEntity();
                if (workoutRepeatEntity == null) {
                    // The round ran past the repeats of this set: the round is rolled back and the
                    // cursor parked on the last set, which marks the group finished and yields
                    // null.
                    currentRepeatPosition--;
                    currentPosition = sets.size() - 1;
                    workoutRepeatEntity = null;
                }
            } else {
                // Stepped past the last set, so a new round starts. Setting the cursor to -1 makes
                // the recursive call land on set 0. Example: 2 sets at set 1, round 0, go to set
                // 0, round 1.
                currentRepeatPosition++;
                currentPosition = -1;
                workoutRepeatEntity = next();
            }
        } else {
            // Standard mode: the current set advances within its own repeats first, and the group
            // cursor only moves once that set is used up.
            WorkoutSetEntity workoutSetEntity = getCurrentWorkoutSetEntity();

            if (workoutSetEntity != null) {
                workoutRepeatEntity = workoutSetEntity.next();
                if (workoutRepeatEntity != null) {
                    return workoutRepeatEntity;
                }
            }

            if (sets.size() > nexPosition) {
                new StringBuilder(" currentPosition = ").append(currentPosition).append(" nexPosition = ")
                        .append(nexPosition).append(" setsSize = ").append(sets.size());
                // The next set is restarted at repeat 0; on the last set nothing moves and null is
                // returned.
                setCurrentPosition(nexPosition);
                workoutSetEntity = getWorkoutSetEntity(nexPosition);
                workoutSetEntity.setCurrentPosition(0);
                workoutRepeatEntity = workoutSetEntity.getCurrentWorkoutRepeatEntity();
            }
        }
        return workoutRepeatEntity;
    }

    public WorkoutRepeatEntity previous() {
        int previousPosition = currentPosition - 1;
        WorkoutRepeatEntity workoutRepeatEntity = null;
        if (getStatus() == STATE_SUPER_GROUP) {
            //超级组
            setCurrentPosition(previousPosition);
            // Super-group step back keeps the same round on the previous set, e.g. set 1 round 1
            // goes to set 0 round 1.
            WorkoutSetEntity workoutSetEntity = getWorkoutSetEntity(previousPosition);
            if (workoutSetEntity != null) {
                workoutSetEntity.setCurrentPosition(currentRepeatPosition);
                workoutRepeatEntity = workoutSetEntity.getCurrentWorkoutRepeatEntity();
                if (workoutRepeatEntity == null) {
                    // Restores the round and the cursor when the step lands on a missing repeat.
                    // After a wrap the cursor goes back to set 0. The method then falls through
                    // and returns null.
                    currentRepeatPosition++;
                    currentPosition = previousPosition == sets.size() - 1 ? 0 : previousPosition + 1;
                } else {
                    return workoutRepeatEntity;
                }
            } else {
                // Stepped before set 0, so the round drops by one and the cursor goes to
                // sets.size(), letting the recursive call land on the last set. Example: 2 sets at
                // set 0 round 1 become cursor 2, round 0, then set 1 round 0.
                currentPosition = sets.size();
                currentRepeatPosition--;
                return previous();
            }
        } else {

            // Standard mode: the current set steps back within its repeats; only at its first
            // repeat does the cursor move to the previous set.
            WorkoutSetEntity workoutSetEntity = getCurrentWorkoutSetEntity();
            if (workoutSetEntity != null) {
                workoutRepeatEntity = workoutSetEntity.previous();
                if (workoutRepeatEntity != null) {
                    return workoutRepeatEntity;
                }
            }
            if (previousPosition >= 0) {
                new StringBuilder(" currentPosition = ").append(currentPosition).append(" previousPosition = ")
                        .append(previousPosition).append(" setsSize = ").append(sets.size());
                setCurrentPosition(previousPosition);
                workoutSetEntity = getCurrentWorkoutSetEntity();
                // Entering the previous set from its end means starting at its last repeat, so
                // backward play continues in reverse order.
                workoutSetEntity.setCurrentPosition(workoutSetEntity.repeats().size() - 1);
                workoutRepeatEntity = workoutSetEntity.getCurrentWorkoutRepeatEntity();
            }
        }
        return workoutRepeatEntity;
    }

    public int getCurrentRepeatPosition() {
        return currentRepeatPosition;
    }

    public int getStatus() {

        // Recomputed on every call, so changing repeat, sets or relaxDuration changes the mode at
        // once. Example: 3 sets, repeat 3 and relaxDuration 30 give a super group, while repeat 4
        // gives a standard group. getSets() must be non-null.
        if (getSets().size() == repeat && relaxDuration > 0) {
            state = STATE_SUPER_GROUP;
        } else {
            state = STATE_STANDARD_GROUP;
        }
        return state;
    }

    public boolean isSuperGroupRelax() {
        // True on the last set of a super group, where a round ends.
        return getStatus() == STATE_SUPER_GROUP && currentPosition == sets.size() - 1;
    }

    public boolean isLastReats() {
        // Compares only the set index, not the repeat position inside that set.
        return sets.size() - 1 == currentPosition;
    }

    public boolean isFirstReats() {
        return 0 == currentPosition;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field. Unlike the workout, the cursor
        // and the round are written, so a restored group resumes where it was.
        dest.writeInt(this.state);
        dest.writeInt(this.relaxDuration);
        dest.writeByte(isRelax ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeInt(this.repeat);
        dest.writeInt(this.supergroupRelaxDuration);
        dest.writeInt(this.intergroupRelaxDuration);
        dest.writeTypedList(sets);
        dest.writeInt(this.currentPosition);
        dest.writeInt(this.currentRepeatPosition);
    }

    protected WorkoutGroupEntity(Parcel in) {
        this.state = in.readInt();
        this.relaxDuration = in.readInt();
        this.isRelax = in.readByte() != 0;
        this.name = in.readString();
        this.repeat = in.readInt();
        this.supergroupRelaxDuration = in.readInt();
        this.intergroupRelaxDuration = in.readInt();
        this.sets = in.createTypedArrayList(WorkoutSetEntity.CREATOR);
        this.currentPosition = in.readInt();
        this.currentRepeatPosition = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild groups, including inside typed
     * lists.
     */
    public static final Parcelable.Creator<WorkoutGroupEntity> CREATOR = new Parcelable.Creator<WorkoutGroupEntity>() {
        @Override
        public WorkoutGroupEntity createFromParcel(Parcel source) {
            return new WorkoutGroupEntity(source);
        }

        @Override
        public WorkoutGroupEntity[] newArray(int size) {
            return new WorkoutGroupEntity[size];
        }
    };
}
