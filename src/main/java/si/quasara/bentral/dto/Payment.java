/*
 * Payment summary of a reservation, read from JSON with unknown properties ignored.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Payment {

    /**
     * An int, so it reads as 0 when the JSON omits it.
     */
    @JsonProperty("part")
    private int part;

    @JsonProperty("total")
    private BigDecimal total;

    /**
     * Per-part breakdown under the JSON key dynamics; null when absent.
     */
    @JsonProperty("dynamics")
    private PaymentPart[] dynamics;

    public int getPart() {
        return part;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public PaymentPart[] getDynamics() {
        return dynamics;
    }
}
