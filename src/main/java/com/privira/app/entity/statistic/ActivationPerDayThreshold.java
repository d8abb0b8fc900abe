/*
 * Holds the open count for one day string, together with the UserOpenAppEntity that created it.
 */
package com.privira.app.entity.statistic;

class ActivationPerDayThreshold {
    public ActivationPerDayThreshold(UserOpenAppEntity userOpenAppEntity, String dayTime, int count) {
        entity = userOpenAppEntity;
        this.dayTime = dayTime;
        this.count = count;
    }

    final UserOpenAppEntity entity;

    String dayTime;

    int count;

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Equality and hash use only dayTime, so two entries for the same day match whatever their
     * counts. UserOpenAppEntity relies on this in list.contains to find today's entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActivationPerDayThreshold that = (ActivationPerDayThreshold) o;
        if (dayTime != null ? !dayTime.equals(that.dayTime) : that.dayTime != null) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return dayTime != null ? dayTime.hashCode() : 0;
    }
}
