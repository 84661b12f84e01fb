/*
 * Runs each BentralClient call against the local HTTP server of ApiStandIn, which reads the JSON
 * tree built in start on every request. Tests grow that tree through reservation(), call the
 * client, and compare ids or fields. Writes through the client, such as the services PATCH and
 * eTurizem registration, change the same tree, so a later read in the same test sees them. start
 * creates the tree, then the server, then the client, and stop closes the client and then the
 * server after every test.
 */
package si.quasara.bentral;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.ws.rs.NotAuthorizedException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import si.quasara.bentral.dto.GuestbookAction;
import si.quasara.bentral.dto.GuestbookETurizemRegistration;
import si.quasara.bentral.dto.GuestbookItem;
import si.quasara.bentral.dto.Property;
import si.quasara.bentral.dto.Reservation;
import si.quasara.bentral.dto.ReservationListItem;
import si.quasara.bentral.dto.ReservationService;
import si.quasara.bentral.stub.ApiStandIn;

/**
 * Each job of BentralClient against the API stand-in, with data written here and dates relative
 * to today.
 */
class BentralClientTest {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    /**
     * ApiStandIn keeps this very node, not a copy of it, so reservations added after start are
     * visible to the next request.
     */
    private ObjectNode data;
    private ApiStandIn standIn;
    private BentralClient client;

    @BeforeEach
    void start() throws IOException {
        // The key must match the one the client sends, or the server answers 401. guestbooks is
        // keyed by the property token t1, not by the id p1. It gives reservation r1 one inserted
        // guest (g1) and one guest not inserted (g2), and gives r2 a guest (g3) that no r1 query
        // may return.
        data = json("""
                {"key": "test-key", "reservations": [],
                 "properties": [{"id": "p1", "token": "t1", "units": [{"name": "A1"}, {"name": "A2"}]}],
                 "guestbooks": {"t1": [{"id": "g1", "reservationId": "r1", "inserted": true},
                                       {"id": "g2", "reservationId": "r1", "inserted": false},
                                       {"id": "g3", "reservationId": "r2", "inserted": false}]}}
                """);
        // Port 0 lets the server pick a free port, which url() reads back through getPort.
        standIn = new ApiStandIn(0, data);
        client = new BentralClient(url(), "test-key");
    }

    @AfterEach
    void stop() {
        // @AfterEach runs even after a failed assertion, so no server or client outlives its test.
        client.close();
        standIn.stop();
    }

    private String url() {
        return "http://127.0.0.1:" + standIn.getPort();
    }

    /**
     * Appends a reservation and returns it so callers can add fields. The dates are ISO strings
     * offset from today; for example, -1 and 2 give yesterday and the day after tomorrow, which
     * the server counts as current.
     */
    private ObjectNode reservation(String id, String status, int arrivalDays, int departureDays) {
        return ((ArrayNode) data.get("reservations")).addObject().put("id", id).put("status", status)
                .put("arrival", LocalDate.now().plusDays(arrivalDays).toString())
                .put("departure", LocalDate.now().plusDays(departureDays).toString());
    }

    /**
     * Rethrows parse errors unchecked, so tests calling json need not declare IOException.
     */
    private static ObjectNode json(String text) {
        try {
            return (ObjectNode) MAPPER.readTree(text);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static String[] ids(ReservationListItem[] items) {
        return Arrays.stream(items).map(ReservationListItem::getId).toArray(String[]::new);
    }

    /**
     * Asks only for guests of r1 in guestbook t1, so g3 of r2 must never appear.
     */
    private String[] guestIds(boolean inserted) {
        return Arrays.stream(client.getGuestbookItems("t1", "r1", inserted)).map(GuestbookItem::getId).toArray(String[]::new);
    }

    @Test
    void propertiesAndUnits() {
        Property[] properties = client.getProperties();
        assertEquals("p1", properties[0].getId());
        assertEquals("A2", client.getUnits(properties[0])[1].getUnitName());

        BentralClient wrongKey = new BentralClient(url(), "wrong-key");
        // The server answers a wrong key with 401, which surfaces here as the JAX-RS
        // NotAuthorizedException.
        assertThrows(NotAuthorizedException.class, wrongKey::getProperties);
        wrongKey.close();
    }

    @Test
    void reservationLists() {
        reservation("current", "confirmed", -1, 2);
        reservation("upcoming", "confirmed", 3, 5);
        // It has the same dates as current but must be missing from current, because the server
        // leaves out canceled reservations.
        reservation("canceled", "canceled", -1, 2);
        // The false call must return noshow10 but not noshow30, so without true the lookup only
        // reaches back some number of days between 10 and 30.
        reservation("noshow10", "noshow", -10, -8);
        reservation("noshow30", "noshow", -30, -28);
        // 250 reservations cannot come back in one page of the server's default limit of 100. The
        // test checks that all 250 arrive and that no id repeats, which would happen if an offset
        // were read twice. They are dated in the past, so they match neither current nor upcoming.
        for (int i = 0; i < 250; i++) {
            reservation("tentative" + i, "tentative", -3, -2);
        }

        assertArrayEquals(new String[] {"current"}, ids(client.getCurrentReservations()));
        assertArrayEquals(new String[] {"upcoming"}, ids(client.getUpcomingReservations()));
        assertArrayEquals(new String[] {"noshow10"}, ids(client.getNoShowReservations(false)));
        assertArrayEquals(new String[] {"noshow10", "noshow30"}, ids(client.getNoShowReservations(true)));
        String[] tentative = ids(client.getReservations(null, "tentative"));
        assertEquals(250, tentative.length);
        assertEquals(250, Arrays.stream(tentative).distinct().count());
    }

    @Test
    void canceledReservationsWithCosts() {
        // Only costs should come back: noCosts lacks costs, notExisting has exists false despite
        // costs of 40, and noCancellation has no cancellation at all.
        reservation("costs", "canceled", -5, -3).putObject("cancellation").put("exists", true).put("costs", 40);
        reservation("noCosts", "canceled", -5, -3).putObject("cancellation").put("exists", true);
        reservation("notExisting", "canceled", -5, -3).putObject("cancellation").put("exists", false).put("costs", 40);
        reservation("noCancellation", "canceled", -5, -3);

        List<ReservationListItem> canceled = client.getCanceledReservationsWithCosts(false);
        assertArrayEquals(new String[] {"costs"}, ids(canceled.toArray(new ReservationListItem[0])));
    }

    @Test
    void oneReservation() {
        // setAll merges these fields into the stored reservation. The service is later read as
        // accommodation through getName, taken from the service field.
        reservation("r1", "confirmed", -1, 2).setAll(json("""
                {"currency": "EUR", "property": {"id": "p1"}, "doc": {"number": "7"},
                 "services": [{"service": "accommodation", "quantityUnit": "night", "night": 3, "amount": 300}],
                 "payment": {"part": 30, "total": 300, "dynamics": [{"amount": 90}]},
                 "cancellation": {"exists": true, "costs": 50}}
                """));

        Reservation reservation = client.getReservation("r1");
        assertEquals("accommodation", reservation.getServices()[0].getName());
        // BigDecimal equals also compares scale, so the integer 300 in the JSON must arrive with
        // scale 0 to equal new BigDecimal("300").
        assertEquals(new BigDecimal("300"), reservation.getPayment().getTotal());
        assertEquals("EUR", reservation.getCurrency());
        assertEquals(new BigDecimal("50"), reservation.getCancellation().getCosts());
    }

    @Test
    void currentReservationUnits() {
        reservation("twoUnits", "confirmed", -1, 2).setAll(json("{\"guest\": {\"name\": \"Ana\"}, \"units\": [{\"name\": \"A1\"}, {\"name\": \"A2\"}]}"));
        // Arrival today and departure tomorrow still count as current, because arrival is not
        // after today.
        reservation("noGuest", "confirmed", 0, 1).putArray("units").addObject().put("name", "B1");
        // Current but without units, so it must give no row at all.
        reservation("noUnits", "confirmed", -1, 1).putObject("guest").put("name", "Eva");

        List<String> units = client.getCurrentReservationUnits().stream()
                .map(unit -> unit.getReservationId() + " " + unit.getUnitName() + " " + unit.getGuestName() + " " + unit.getStatus())
                .collect(Collectors.toList());
        // The two spaces in the noGuest row come from an empty guest name; a null would have been
        // joined as the word null.
        assertEquals(List.of("twoUnits A1 Ana confirmed", "twoUnits A2 Ana confirmed", "noGuest B1  confirmed"), units);
    }

    @Test
    void addReservationServices() {
        // The server's PATCH replaces services with the list in the body. Expecting both names
        // therefore means the client sends the existing services plus parking, not parking alone.
        reservation("r1", "confirmed", 1, 2).putArray("services").addObject().put("service", "accommodation").put("quantityUnit", "night");
        ReservationService parking = new ReservationService();
        parking.setService("parking");
        parking.setQuantityUnit("onetime");

        client.addReservationServices("r1", List.of(parking));
        ReservationService[] services = client.getReservation("r1").getServices();
        assertArrayEquals(new String[] {"accommodation", "parking"}, Arrays.stream(services).map(ReservationService::getName).toArray());
    }

    @Test
    void guestbook() {
        // g1 is r1's only inserted guest and g2 its only guest not inserted.
        assertArrayEquals(new String[] {"g1"}, guestIds(true));
        assertArrayEquals(new String[] {"g2"}, guestIds(false));
    }

    @Test
    void eTurizemRegistration() {
        GuestbookETurizemRegistration registration = new GuestbookETurizemRegistration();
        registration.setAction(GuestbookAction.REGISTER);

        // Registering g2 sets its inserted flag in the shared tree, so g2 then appears next to g1
        // among the inserted guests.
        assertNull(client.sendGuestbookETurizemRegistration("t1", "g2", registration).getError());
        assertArrayEquals(new String[] {"g1", "g2"}, guestIds(true));
        // The unknown g9 gets a 404 from the server, and the client returns its error text in the
        // response instead of throwing.
        assertEquals("unknown id g9", client.sendGuestbookETurizemRegistration("t1", "g9", registration).getError());
    }
}
