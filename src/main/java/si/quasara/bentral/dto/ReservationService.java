/*
 * A service line on a reservation, read from and written back to the API as JSON.
 * addReservationServices appends new instances to a reservation's existing ones. Through
 * BentralItem it exposes a name that can include the tax rate and a charged quantity derived from
 * the quantity unit.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import si.quasara.bentral.BentralItem;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ReservationService implements BentralItem {

    @JsonProperty("service")
    private String service;

    @JsonProperty("description")
    private String description;

    @JsonProperty("quantityUnit")
    private String quantityUnit;

    @JsonProperty("quantity")
    private int quantity;

    /**
     * Bound to the JSON key night and used only by the per-night quantity units.
     */
    @JsonProperty("night")
    private int nights;

    @JsonProperty("amount")
    private BigDecimal amount;

    @JsonProperty("tax")
    private TaxType tax;

    /**
     * With a tax set, an "other" service (any case) gets its rate appended without its decimal
     * separator. Example: rate 9.5 gives other0950 in every locale.
     */
    @Override
    public String getName() {
        if (tax == null) {
            return service;
        } else {
            // The pattern keeps at least two integer digits, so rate 22 gives other2200 and rate 5
            // gives other0500. Any other service name is returned unchanged.
            return service.equalsIgnoreCase("other") ? service + (new DecimalFormat("00.00", DecimalFormatSymbols.getInstance(Locale.ROOT))).format(tax.getRate()).replace(".", "") : service;
        }
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public BigDecimal getChargedQuantity() {
        // Quantity charged for each unit kind. Example with quantity 2 and nights 3: person_night
        // or pet_night gives 6, night gives 3, onetime gives 1, and any other unit gives 2.
        switch (quantityUnit) {
            case "person_night":
            case "pet_night":
                // The product is computed as an int before it becomes a BigDecimal.
                return new BigDecimal(nights * quantity);
            case "night":
                return new BigDecimal(nights);
            case "onetime":
                return BigDecimal.ONE;
            default:
                return new BigDecimal(quantity);
        }
    }

    public int getQuantity() {
        return quantity;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public TaxType getTax() {
        return tax;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setQuantityUnit(String quantityUnit) {
        this.quantityUnit = quantityUnit;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setNights(int nights) {
        this.nights = nights;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setTax(TaxType tax) {
        this.tax = tax;
    }
}
