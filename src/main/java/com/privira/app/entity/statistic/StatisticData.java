package com.privira.app.entity.statistic;

/**
 * The value a read statistic carries, with what kind of value it is and where it came from.
 */
public class StatisticData {

    private String value;

    private String valueType;

    private String messageType;

    private String originalType;

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }

    public StatisticData(String value, String valueType) {
        this.value = value;
        this.valueType = valueType;
    }
}
