/*
 * Maps guest identity document kinds to the one-letter codes used in JSON, each with a
 * human-readable description.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum GuestDocumentType {
    I("I","Osebna izkaznica"),
    P("P","Potni list"),
    V("V","Vozniško dovoljenj"),
    O("O","Orožni list"),
    U("U","Upravne listine"),
    L("L","Otroci, državljani RS, brez dokumenta"),
    H("H","Potne listine po mednarodni pogodbi"),
    F("F","Obmejna prepustnica"),
    /**
     * UNDEFINED is the only constant whose code is empty.
     */
    UNDEFINED("","Tip dokumenta ni izbran");

    private final String code;
    private final String description;

    @JsonCreator
    GuestDocumentType(String code, String description) {
        this.code = code;
        this.description = description;
    }

    /**
     * The code, not the constant name, is the value written to JSON.
     */
    @JsonValue
    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
