/*
 * Guest details nested in a reservation, filled by Jackson from JSON. Unknown JSON properties are
 * ignored.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Guest {
    @JsonProperty("name")
    private String name;

    @JsonProperty("country")
    private String country;

    /**
     * Read from the JSON key lang.
     */
    @JsonProperty("lang")
    private String language;

    @JsonProperty("note")
    private String note;

    /**
     * adults and children are Integer, so they stay null when the JSON omits them instead of
     * becoming zero.
     */
    @JsonProperty("adults")
    private Integer adults;

    @JsonProperty("children")
    private Integer children;

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getLanguage() {
        return language;
    }

    public String getNote() {
        return note;
    }

    public Integer getChildren() {
        return children;
    }

    public Integer getAdults() {
        return adults;
    }
}
