/*
 * Full reservation returned for a single id, adding property, currency, services, payment and
 * document data to the list fields. addReservationServices reads its services to build the update
 * request. Unknown JSON properties are ignored.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Reservation extends ReservationListItem {
    @JsonProperty("property")
    private Property property;

    @JsonProperty("currency")
    private String currency;

    @JsonProperty("services")
    private ReservationService[] services;

    @JsonProperty("payment")
    private Payment payment;

    /**
     * Read from the JSON key doc.
     */
    @JsonProperty("doc")
    private Document document;

    @JsonProperty("cancellation")
    private Cancellation cancellation;

    public String getCurrency() {
        return currency;
    }

    public ReservationService[] getServices() {
        return services;
    }

    public Payment getPayment() {
        return payment;
    }

    public Property getProperty() {
        return property;
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Returns this class's own field, which is bound to the same JSON name as the inherited one.
     */
    @Override
    public Cancellation getCancellation() {
        return cancellation;
    }
}
