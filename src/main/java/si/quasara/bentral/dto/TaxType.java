/*
 * Tax name and rate attached to a service line.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

public class TaxType {
    @JsonProperty("name")
    private String name;

    @JsonProperty("rate")
    private BigDecimal rate;

    public String getName() {
        return name;
    }

    public BigDecimal getRate() {
        // ReservationService.getName formats this as a percentage number, so 22 becomes 2200.
        return rate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    /**
     * Builds a tax whose name is always DDV and whose rate is the given value, unchanged.
     */
    public static TaxType fromPercentage(BigDecimal percentage) {
        TaxType taxType = new TaxType();
        taxType.setName("DDV");
        taxType.setRate(percentage);

        return taxType;
    }
}
