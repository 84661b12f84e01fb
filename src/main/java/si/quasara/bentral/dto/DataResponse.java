/*
 * Base for list responses, holding the size that the reservation paging loop compares with its
 * offset.
 */
package si.quasara.bentral.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataResponse {
    @JsonProperty("size")
    private int size;

    public int getSize() {
        return size;
    }
}
