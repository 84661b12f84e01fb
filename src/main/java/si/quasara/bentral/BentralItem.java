/*
 * Common read view of a chargeable line, implemented by ReservationService.
 */
package si.quasara.bentral;

import java.math.BigDecimal;

import si.quasara.bentral.dto.TaxType;

public interface BentralItem {
    String getName();
    String getDescription();
    BigDecimal getChargedQuantity();
    BigDecimal getAmount();
    TaxType getTax();
}
