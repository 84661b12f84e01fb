/*
 * Kinds of rentable unit, serialized to JSON as their lowercase codes.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum UnitType {
    ROOM("room"),
    APARTMENT("apartment"),
    HOUSE("house");

    private String code;

    @JsonCreator
    UnitType(String code) {
        this.code = code;
    }

    @JsonValue
    public String getCode() {
        return code;
    }
}
