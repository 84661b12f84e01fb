/*
 * List response for guestbook queries; getGuestbookItems returns only its data array.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GuestbookResponse extends DataResponse {

    @JsonProperty("data")
    private GuestbookItem[] data;

    public GuestbookItem[] getData() {
        return data;
    }
}
