package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Answer to an eTurizem registration. error is null on success and holds the failure text
 * otherwise.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuestbookETurizemRegistrationResponse {
    @JsonProperty("error")
    private String error;

    public GuestbookETurizemRegistrationResponse() {
    }

    public GuestbookETurizemRegistrationResponse(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}
