/*
 * Jackson binding of a property that keeps only its id and ignores every other JSON field.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Property {
    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }
}
