/*
 * Adds the API key header to each outgoing request once it is registered on a JAX-RS client.
 */
package si.quasara.bentral;

import javax.ws.rs.client.ClientRequestContext;
import javax.ws.rs.client.ClientRequestFilter;
import javax.ws.rs.core.MultivaluedMap;

public class BentralAuthentication implements ClientRequestFilter {
    private String apiKey;

    public BentralAuthentication(String apiKey) {
        this.apiKey = apiKey;
    }

    @Override
    public void filter(ClientRequestContext requestContext) {
        MultivaluedMap<String, Object> headers = requestContext.getHeaders();

        // The key is sent as given, even when it is null or empty.
        headers.add("X-API-KEY", apiKey);
    }
}
