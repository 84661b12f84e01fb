/*
 * Action sent in a guestbook registration request; the lowercase code is what JSON carries.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

public enum GuestbookAction {
    REGISTER("register"),
    CANCEL("cancel");

    private final String code;

    @JsonCreator
    GuestbookAction(String code) {
        this.code = code;
    }

    @JsonValue
    public String getCode() {
        return code;
    }
}
