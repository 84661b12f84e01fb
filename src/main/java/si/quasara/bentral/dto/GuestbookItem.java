package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One guest of a guestbook. The id is the guest id that the eTurizem registration takes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuestbookItem {
    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
