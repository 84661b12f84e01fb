/*
 * Request body for a reservation update that sends the complete services list.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReservationServicesUpdateRequest {
    @JsonProperty("services")
    private List<ReservationService> services;

    public List<ReservationService> getServices() {
        return services;
    }

    public void setServices(List<ReservationService> services) {
        this.services = services;
    }

    /**
     * Requires setServices with a mutable list first, because addService appends to the list that
     * was set.
     */
    public void addService(ReservationService service) {
        this.services.add(service);
    }
}
