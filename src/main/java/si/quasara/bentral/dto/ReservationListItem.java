/*
 * Reservation fields returned by the list endpoint, which match RESERVATION_LIST_FIELDS. Instances
 * fill the paged list and are flattened into ReservationUnit entries. Unknown JSON properties are
 * ignored, so a richer payload still maps.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReservationListItem {

    @JsonProperty("id")
    private String id;

    @JsonProperty("arrival")
    private Date arrivalDate;

    /**
     * The departure date; the field and getter keep the spelling departurel.
     */
    @JsonProperty("departure")
    private Date departurelDate;

    @JsonProperty("status")
    private String status;

    /**
     * May be null, and getCurrentReservationUnits skips items without units.
     */
    @JsonProperty("units")
    private Unit[] units;

    @JsonProperty("guest")
    private Guest guest;

    /**
     * getCanceledReservationsWithCosts filters on this value.
     */
    @JsonProperty("cancellation")
    private Cancellation cancellation;

    public String getId() {
        return id;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public Date getDeparturelDate() {
        return departurelDate;
    }

    public String getStatus() {
        return status;
    }

    public Unit[] getUnits() {
        return units;
    }

    public Guest getGuest() {
        return guest;
    }

    public Cancellation getCancellation() {
        return cancellation;
    }
}
