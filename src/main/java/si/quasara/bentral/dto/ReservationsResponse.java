/*
 * One page of the reservation list: data holds the items and the inherited size drives paging.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReservationsResponse extends DataResponse {

    @JsonProperty("data")
    private ReservationListItem[] data;

    public ReservationListItem[] getData() {
        return data;
    }
}
