/*
 * Wraps a JAX-RS proxy of the remote reservation API. The constructor builds a RESTEasy client
 * with Jackson support and registers the key and version header filters. It then creates the proxy
 * from that client, and every public method goes through this one proxy. Reservation lists are
 * fetched page by page and merged, then filtered or flattened before they are returned, and close
 * releases the shared client.
 */
package si.quasara.bentral;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.ws.rs.ClientErrorException;
import javax.ws.rs.client.ResponseProcessingException;
import javax.ws.rs.core.Response;

import org.jboss.resteasy.client.jaxrs.ResteasyClient;
import org.jboss.resteasy.client.jaxrs.ResteasyWebTarget;
import org.jboss.resteasy.client.jaxrs.internal.ResteasyClientBuilderImpl;
import org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider;

import si.quasara.bentral.dto.GuestbookETurizemRegistration;
import si.quasara.bentral.dto.GuestbookETurizemRegistrationResponse;
import si.quasara.bentral.dto.GuestbookItem;
import si.quasara.bentral.dto.Property;
import si.quasara.bentral.dto.Reservation;
import si.quasara.bentral.dto.ReservationListItem;
import si.quasara.bentral.dto.ReservationService;
import si.quasara.bentral.dto.ReservationServicesUpdateRequest;
import si.quasara.bentral.dto.ReservationUnit;
import si.quasara.bentral.dto.ReservationsResponse;
import si.quasara.bentral.dto.Unit;
import si.quasara.bentral.service.BentralApi;

public class BentralClient {

    /**
     * Field selection sent with every reservation list request.
     */
    private static final String RESERVATION_LIST_FIELDS = "id,status,arrival,departure,guest,units,cancellation";
    private static final int RESERVATION_LIST_LIMIT = 100;
    /**
     * Negative day offsets from today for the no-show and canceled queries: 15 days back normally,
     * 60 for an MG user.
     */
    private static final int NOSHOW_CANCELED_PERIOD = -15;
    private static final int MG_NOSHOW_CANCELED_PERIOD = -60;

    public static final SimpleDateFormat GUESTBOOK_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Formats the arrival query value as a date with no time part.
     */
    private SimpleDateFormat queryDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private final BentralApi bentralApi;
    private ResteasyClient client;

    public BentralClient(String apiHostName, String apiKey) {
        // The client must be fully configured before getApi runs, because the proxy is created
        // from it.
        client = getAuthenticatedClient(apiKey);
        bentralApi = getApi(apiHostName, client);
    }

    private BentralApi getApi(String apiHostName, ResteasyClient client) {
        ResteasyWebTarget target = client.target(apiHostName);

        return target.proxy(BentralApi.class);
    }

    private ResteasyClient getAuthenticatedClient(String apiKey) {
        ResteasyClient client = getClient();
        // Each registered filter adds its header to every request the proxy sends.
        client.register(new BentralAuthentication(apiKey));
        client.register(new BentralApiVersionHeaderFilter("2024.06.30"));
        return client;
    }

    private ResteasyClient getClient() {
        try {
            return new ResteasyClientBuilderImpl()
                    .register(new ResteasyJackson2Provider())
                    .build();
        } catch (Exception e) {
            // Checked failures from building the client surface as unchecked exceptions from the
            // constructor.
            throw new RuntimeException(e);
        }
    }

    public Property[] getProperties() {
        return bentralApi.getProperties();
    }

    public Unit[] getUnits(Property property) {
        // property must not be null; only its id is sent.
        return bentralApi.getUnits(property.getId());
    }

    public ReservationListItem[] getCurrentReservations() {
        return getReservations(null, "current");
    }

    public ReservationListItem[] getUpcomingReservations() {
        return getReservations(null, "upcoming");
    }

    public ReservationListItem[] getNoShowReservations(boolean isMgUser) {
        return getReservations(Utils.addDaysToDate(new Date(), isMgUser ? MG_NOSHOW_CANCELED_PERIOD : NOSHOW_CANCELED_PERIOD), "noshow");
    }

    public List<ReservationListItem> getCanceledReservationsWithCosts(boolean isMgUser) {
        List<ReservationListItem> reservationListItems = new ArrayList<>();
        for (ReservationListItem reservationListItem : getReservations(Utils.addDaysToDate(new Date(), isMgUser ? MG_NOSHOW_CANCELED_PERIOD : NOSHOW_CANCELED_PERIOD), "canceled")) {
            // Keeps an item only when its cancellation is present, is marked as existing and has
            // non-null costs.
            if (reservationListItem.getCancellation() != null && reservationListItem.getCancellation().isExists() && reservationListItem.getCancellation().getCosts() != null) {
                reservationListItems.add(reservationListItem);
            }
        }

        return reservationListItems;
    }

    /**
     * A null arrivalDate sends no arrival value.
     */
    public ReservationListItem[] getReservations(Date arrivalDate, String status) {
        List<ReservationListItem> reservationListItems = new ArrayList<>();

        int offset = 0;
        while (offset >= 0) {
            ReservationsResponse response = bentralApi.getReservations(arrivalDate != null ? queryDateFormat.format(arrivalDate) : null, status, RESERVATION_LIST_FIELDS, RESERVATION_LIST_LIMIT, offset);
            reservationListItems.addAll(Arrays.asList(response.getData()));
            // Another page is fetched while the reported size exceeds the items covered so far.
            // Example: size 250 fetches offsets 0, 100 and 200, and since 200 + 100 = 300 is not
            // above 250 the loop ends.
            if (response.getSize() > offset + RESERVATION_LIST_LIMIT) {
                offset += RESERVATION_LIST_LIMIT;
            } else {
                offset = -1;
            }
        }

        return reservationListItems.toArray(new ReservationListItem[reservationListItems.size()]);
    }

    public Reservation getReservation(String id) {
        return bentralApi.getReservation(id);
    }

    public List<ReservationUnit> getCurrentReservationUnits() {
        ArrayList<ReservationUnit> reservationUnits = new ArrayList<>();
        for (ReservationListItem reservationListItem : getCurrentReservations()) {
            // A reservation without a guest gets an empty guest name instead of null.
            String guestName = reservationListItem.getGuest() == null ? "" : reservationListItem.getGuest().getName();

            // Reservations without units add nothing; otherwise each unit becomes its own entry
            // with the reservation's id, dates, guest name and status.
            if (reservationListItem.getUnits() != null) {
                for (Unit unit : reservationListItem.getUnits()) {
                    reservationUnits.add(new ReservationUnit(reservationListItem.getId(), reservationListItem.getArrivalDate(), reservationListItem.getDeparturelDate(), unit.getUnitName(), guestName, reservationListItem.getStatus()));
                }
            }
        }

        return reservationUnits;
    }

    public String addReservationServices(String reservationId, List<ReservationService> services) {
        // The full reservation is read first because the update sends the complete list: existing
        // services first, then the new ones.
        Reservation reservation = getReservation(reservationId);

        ReservationServicesUpdateRequest updateRequest = new ReservationServicesUpdateRequest();
        // Copied into an ArrayList because a list from Arrays.asList has a fixed size and addAll
        // would throw.
        List<ReservationService> updateServices = new ArrayList<>(Arrays.asList(reservation.getServices()));
        updateServices.addAll(services);
        updateRequest.setServices(updateServices);

        return bentralApi.updateReservation(reservationId, updateRequest);
    }


    public void close() {
        try {
            // Exceptions are swallowed so that close can run in a finally block without hiding an
            // earlier error.
            client.close();
        } catch (Exception ignore) {
        }
    }

    public GuestbookItem[] getGuestbookItems(String propertyId, String reservationId, boolean inserted) {
        // The inserted flag is sent as 1 or 0, and only the response's data array is returned.
        return bentralApi.getGuestbook(propertyId, reservationId, inserted ? 1 : 0).getData();
    }

    public GuestbookETurizemRegistrationResponse sendGuestbookETurizemRegistration(String propertyId, String guestId, GuestbookETurizemRegistration guestbookETurizemRegistration) {
        try {
            return bentralApi.sendGuestbookETurizemRegistration(propertyId, guestId, guestbookETurizemRegistration);
        } catch (ClientErrorException ex) {
            // A client error status is not rethrown; its body is read as the registration
            // response.
            return ex.getResponse().readEntity(GuestbookETurizemRegistrationResponse.class);
        } catch (ResponseProcessingException ex) {
            Response.Status responseStatus = ex.getResponse() != null ? Response.Status.fromStatusCode(ex.getResponse().getStatus()) : null;
            // A processing failure on a 200 status still counts as success and yields a response
            // built with null.
            if (Response.Status.OK.equals(responseStatus)) {
                return new GuestbookETurizemRegistrationResponse(null);
            }
            try {
                // For any other status the raw body is wrapped; if reading it fails, the exception
                // message is wrapped instead.
                String responseBody = ex.getResponse().readEntity(String.class);
                return new GuestbookETurizemRegistrationResponse(responseBody);
            } catch(Exception e) {
                return new GuestbookETurizemRegistrationResponse(e.getMessage());
            }
        }
    }
}
