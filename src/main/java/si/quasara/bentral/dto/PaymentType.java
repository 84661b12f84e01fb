/*
 * Payment timing values, serialized to JSON as their lowercase codes.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum PaymentType {
    ADVANCE("advance"),
    ARRIVAL("arrival");

    private String code;

    @JsonCreator
    PaymentType(String code) {
        this.code = code;
    }

    @JsonValue
    public String getCode() {
        return code;
    }
}
