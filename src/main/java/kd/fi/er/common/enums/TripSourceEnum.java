/*
 * Maps each trip source constant to a fixed string code that getValue returns.
 */
package kd.fi.er.common.enums;

public enum TripSourceEnum {
    MANUAL("1"),
    AI("2"),
    BIG_TRAFFIC("3"),
    HOTEL_INVOICE("4"),
    HOTEL_ORDER("5");

    private String value;

    TripSourceEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
