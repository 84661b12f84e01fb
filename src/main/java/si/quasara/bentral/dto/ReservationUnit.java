/*
 * One row per reservation and unit, set once through the constructor and read through getters.
 * There are no setters and no Jackson annotations. In BentralClientTest, a reservation with two
 * units gives two rows, a reservation with no units gives none, and a reservation without a guest
 * gives an empty guestName rather than null.
 */
package si.quasara.bentral.dto;

import java.util.Date;

/**
 * One unit of a reservation, as getCurrentReservationUnits lists it.
 */
public class ReservationUnit {
    private String reservationId;
    private Date arrivalDate;
    private Date departureDate;
    private String unitName;
    /**
     * Empty rather than null when the reservation has no guest, as the currentReservationUnits
     * test expects.
     */
    private String guestName;
    private String status;

    public ReservationUnit(String reservationId, Date arrivalDate, Date departureDate, String unitName, String guestName, String status) {
        this.reservationId = reservationId;
        this.arrivalDate = arrivalDate;
        this.departureDate = departureDate;
        this.unitName = unitName;
        this.guestName = guestName;
        this.status = status;
    }

    public String getReservationId() {
        return reservationId;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public String getUnitName() {
        return unitName;
    }

    public String getGuestName() {
        return guestName;
    }

    public String getStatus() {
        return status;
    }
}
