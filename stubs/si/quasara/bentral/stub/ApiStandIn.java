/*
 * Stand-in for the reservations API server, for runs and tests on this machine only. It serves the
 * calls declared in service/BentralApi from a JSON data file held in memory, on 127.0.0.1.
 */
package si.quasara.bentral.stub;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ApiStandIn {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final JsonNode data;
    private final HttpServer server;

    /**
     * Starts serving at once. Port 0 takes a free port.
     */
    public ApiStandIn(int port, JsonNode data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        JsonNode data = MAPPER.readTree(new File(args.length > 1 ? args[1] : "stubs/data.json"));
        new ApiStandIn(port, data);
        System.out.println("API stand-in on http://127.0.0.1:" + port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonNode body;
        try {
            body = answer(exchange);
        } catch (Failure failure) {
            status = failure.status;
            body = MAPPER.createObjectNode().put("error", failure.getMessage());
        }
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + status);
    }

    private JsonNode answer(HttpExchange exchange) throws IOException {
        if (!data.path("key").asText().equals(exchange.getRequestHeaders().getFirst("X-API-KEY"))) {
            throw new Failure(401, "invalid API key");
        }
        if (exchange.getRequestHeaders().getFirst("X-Bentral-API-Version") == null) {
            throw new Failure(400, "missing X-Bentral-API-Version");
        }
        String call = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        String[] path = exchange.getRequestURI().getPath().split("/");
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());

        if (call.equals("GET /v1/properties")) {
            return data.get("properties");
        } else if (call.matches("GET /v1/properties/[^/]+/units")) {
            return find(data.get("properties"), "id", path[3]).get("units");
        } else if (call.equals("GET /v1/reservations")) {
            return reservations(query);
        } else if (call.matches("(GET|PATCH) /v1/reservations/[^/]+")) {
            ObjectNode reservation = find(data.get("reservations"), "id", path[3]);
            if (call.startsWith("PATCH")) {
                reservation.set("services", MAPPER.readTree(exchange.getRequestBody()).get("services"));
            }
            return reservation;
        } else if (call.matches("GET /v1/guestbook/[^/]+")) {
            find(data.get("properties"), "token", path[3]);
            ArrayNode guests = MAPPER.createArrayNode();
            for (JsonNode guest : data.path("guestbooks").path(path[3])) {
                if (guest.path("reservationId").asText().equals(query.get("reservationId"))
                        && guest.path("inserted").asBoolean() == "1".equals(query.get("inserted"))) {
                    guests.add(guest);
                }
            }
            return page(guests.size(), guests);
        } else if (call.matches("POST /v1/guestbook/[^/]+/guests/[^/]+/eturizem")) {
            find(data.get("properties"), "token", path[3]);
            ObjectNode guest = find(data.path("guestbooks").path(path[3]), "id", path[5]);
            String action = MAPPER.readTree(exchange.getRequestBody()).path("action").asText();
            if (!action.matches("register|cancel")) {
                throw new Failure(400, "unknown action " + action);
            }
            if (guest.path("inserted").asBoolean() == action.equals("register")) {
                throw new Failure(409, "guest " + path[5] + " cannot " + action + " again");
            }
            return guest.put("inserted", action.equals("register"));
        }
        throw new Failure(404, "no call " + call);
    }

    /**
     * "current" and "upcoming" are judged by dates against today and leave out canceled and
     * noshow reservations; any other status must equal the reservation's own.
     */
    private JsonNode reservations(Map<String, String> query) {
        LocalDate today = LocalDate.now();
        String status = query.get("status");
        List<JsonNode> found = new ArrayList<>();
        for (JsonNode reservation : data.get("reservations")) {
            LocalDate arrival = LocalDate.parse(reservation.path("arrival").asText());
            LocalDate departure = LocalDate.parse(reservation.path("departure").asText());
            String own = reservation.path("status").asText();
            boolean live = !own.equals("canceled") && !own.equals("noshow");
            boolean matches = "current".equals(status) ? live && !arrival.isAfter(today) && departure.isAfter(today)
                    : "upcoming".equals(status) ? live && arrival.isAfter(today)
                    : own.equals(status);
            if (matches && (query.get("from") == null || !arrival.isBefore(LocalDate.parse(query.get("from"))))) {
                found.add(reservation);
            }
        }
        int offset = Math.min(Integer.parseInt(query.getOrDefault("offset", "0")), found.size());
        int end = Math.min(offset + Integer.parseInt(query.getOrDefault("limit", "100")), found.size());
        ArrayNode cut = MAPPER.createArrayNode();
        for (JsonNode reservation : found.subList(offset, end)) {
            cut.add(query.get("fields") == null ? reservation
                    : ((ObjectNode) reservation.deepCopy()).retain(Arrays.asList(query.get("fields").split(","))));
        }
        return page(found.size(), cut);
    }

    private static ObjectNode page(int size, ArrayNode data) {
        ObjectNode page = MAPPER.createObjectNode().put("size", size);
        page.set("data", data);
        return page;
    }

    private static ObjectNode find(JsonNode list, String key, String value) {
        for (JsonNode node : list) {
            if (node.path(key).asText().equals(value)) {
                return (ObjectNode) node;
            }
        }
        throw new Failure(404, "unknown " + key + " " + value);
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] keyValue = pair.split("=", 2);
                query.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8),
                        keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static class Failure extends RuntimeException {
        private final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
