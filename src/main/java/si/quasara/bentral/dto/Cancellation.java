/*
 * Holds a reservation's cancellation block as Jackson reads it: whether a cancellation exists and
 * its costs. A missing exists field leaves the flag false.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

/**
 * costs may be null when absent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Cancellation {
    @JsonProperty("exists")
    private boolean exists;

    @JsonProperty("costs")
    private BigDecimal costs;

    public boolean isExists() {
        return exists;
    }

    public BigDecimal getCosts() {
        return costs;
    }
}
