/*
 * Defines a runtime-retained method annotation that JAX-RS, through @HttpMethod, maps to the HTTP
 * PATCH verb.
 */
package si.quasara.bentral.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.ws.rs.HttpMethod;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@HttpMethod("PATCH")
public @interface PATCH {
}
