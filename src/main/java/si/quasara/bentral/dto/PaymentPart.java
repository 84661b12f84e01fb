/*
 * Empty Jackson target that accepts any JSON object and drops every field.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentPart {
}
