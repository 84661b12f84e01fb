/*
 * Adds a fixed API version header to each outgoing JAX-RS client request. BentralClient registers
 * it with the version string it should send.
 */
package si.quasara.bentral;

import java.io.IOException;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.MultivaluedMap;

public class BentralApiVersionHeaderFilter implements ClientRequestFilter {

    private final String apiVersion;

    public BentralApiVersionHeaderFilter(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    @Override
    public void filter(ClientRequestContext clientRequestContext) throws IOException {
        MultivaluedMap<String, Object> headers = clientRequestContext.getHeaders();
        // add appends a value, so a version header that is already present is not replaced.
        headers.add("X-Bentral-API-Version", apiVersion);
    }
}
