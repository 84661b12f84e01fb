/*
 * Jackson binding of a unit that reads the JSON name field into unitName and ignores other fields.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Unit {
    @JsonProperty("name")
    private String unitName;

    public String getUnitName() {
        return unitName;
    }
}
