/*
 * Declares the JSON REST endpoints under /v1 as a JAX-RS interface, covering properties and units,
 * paged reservations, reading and patching one reservation, and guestbook reads and eTurizem
 * registration. The int query parameters (limit, offset, inserted) are primitives, so a value is
 * always sent.
 */
package si.quasara.bentral.service;

import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;

import si.quasara.bentral.dto.GuestbookETurizemRegistration;
import si.quasara.bentral.dto.GuestbookETurizemRegistrationResponse;
import si.quasara.bentral.dto.GuestbookResponse;
import si.quasara.bentral.dto.Property;
import si.quasara.bentral.dto.Reservation;
import si.quasara.bentral.dto.ReservationServicesUpdateRequest;
import si.quasara.bentral.dto.ReservationsResponse;
import si.quasara.bentral.dto.Unit;

/**
 * These class-level media types apply to every method, so request bodies and responses are JSON.
 */
@Path("/v1")
@Consumes("application/json")
@Produces("application/json")
public interface BentralApi
{
    // Properties and units

    @GET
    @Path("/properties")
    Property[] getProperties();

    @GET
    @Path("/properties/{id}/units")
    Unit[] getUnits(@PathParam("id") String propertyId);

    // Reservations

    @GET
    @Path("/reservations")
    ReservationsResponse getReservations(
       @QueryParam("from") String from,
       @QueryParam("status") String status,
       @QueryParam("fields") String fields,
       @QueryParam("limit") int limit,
       @QueryParam("offset") int offset
    );

    @GET
    @Path("/reservations/{id}")
    Reservation getReservation(@PathParam("id") String reservationId);

    /**
     * The second parameter has no annotation, so it is sent as the JSON request body. The reply
     * comes back as a raw String rather than a DTO.
     */
    @PATCH
    @Path("/reservations/{id}")
    String updateReservation(
         @PathParam("id") String reservationId,
         ReservationServicesUpdateRequest reservationUpdateRequest
    );

    // Guestbook

    @GET
    @Path("/guestbook/{propertyId}")
    GuestbookResponse getGuestbook(
         @PathParam("propertyId") String propertyToken,
         @QueryParam("reservationId") String reservationId,
         @QueryParam("inserted") int inserted
    );

    /**
     * The template segment is named propertyId but is bound to the propertyToken argument. The
     * registration argument is the request body.
     */
    @POST
    @Path("/guestbook/{propertyId}/guests/{guestId}/eturizem")
    GuestbookETurizemRegistrationResponse sendGuestbookETurizemRegistration(
         @PathParam("propertyId") String propertyToken,
         @PathParam("guestId") String guestId,
         GuestbookETurizemRegistration registration
    );
}
