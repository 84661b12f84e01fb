package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Body of an eTurizem registration, such as {"action":"register"}.
 */
public class GuestbookETurizemRegistration {
    @JsonProperty("action")
    private GuestbookAction action;

    public void setAction(GuestbookAction action) {
        this.action = action;
    }
}
