/*
 * Checks ReservationService.getChargedQuantity for each quantity unit, and the name of the other
 * service, which carries its tax rate and must not change with the default locale.
 */
package si.quasara.bentral.dto;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class ReservationServiceTest {

    /**
     * Every case uses 3 nights and quantity 2, so the expected values read as person_night 3×2=6,
     * night 3, onetime 1 and person 2.
     */
    private static BigDecimal chargedQuantity(String quantityUnit) {
        ReservationService service = new ReservationService();
        service.setQuantityUnit(quantityUnit);
        service.setNights(3);
        service.setQuantity(2);
        return service.getChargedQuantity();
    }

    @Test
    void chargedQuantityByUnit() {
        assertEquals(new BigDecimal(6), chargedQuantity("person_night"));
        assertEquals(new BigDecimal(3), chargedQuantity("night"));
        assertEquals(BigDecimal.ONE, chargedQuantity("onetime"));
        assertEquals(new BigDecimal(2), chargedQuantity("person"));
    }

    @Test
    void otherServiceNamedWithTaxRateInEveryLocale() {
        ReservationService other = new ReservationService();
        other.setService("other");
        assertEquals("other", other.getName());

        other.setTax(TaxType.fromPercentage(new BigDecimal("9.5")));
        Locale before = Locale.getDefault();
        try {
            // The name must read the same under the current default, under sl-SI, whose decimal
            // separator is a comma, and under ar-EG.
            for (Locale locale : List.of(before, new Locale("sl", "SI"), Locale.forLanguageTag("ar-EG"))) {
                Locale.setDefault(locale);
                // The test expects a 9.5 percent tax to appear as 0950 after other.
                assertEquals("other0950", other.getName());
            }
        } finally {
            // Restores the default locale even after a failed assertion, so later tests in the
            // same JVM do not run under sl-SI or ar-EG.
            Locale.setDefault(before);
        }
    }
}
