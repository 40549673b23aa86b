/*
 * Stand-in for the Dailymotion Graph API server, which can't be reached here:
 * objects and their connections kept in memory, served on localhost.
 */
package graphapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphApiStub {

    /** Objects by id, for each type ("video") and connection ("user/x1/videos") */
    private final Map<String, Map<String, JSONObject>> lists = new HashMap<>();
    private int lastId;

    public static void main(String[] args) throws IOException {
	start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
	HttpServer server = HttpServer.create(
		new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
	server.createContext("/", new GraphApiStub()::handle);
	server.start();
	return server;
    }

    /**
     * No request header is read, so writes need no access token here, unlike the Graph API, which
     * requires an OAuth token to create, edit or delete.
     */
    private void handle(HttpExchange exchange) throws IOException {
	URI uri = exchange.getRequestURI();
	String[] path = uri.getPath().substring(1).split("/");
	Map<String, String> query = new HashMap<>();
	for (String pair : uri.getRawQuery() == null ? new String[0]
		: uri.getRawQuery().split("&")) {
	    String[] keyValue = pair.split("=", 2);
	    query.put(URLDecoder.decode(keyValue[0], "UTF-8"),
		    URLDecoder.decode(keyValue[1], "UTF-8"));
	}
	int status = 200;
	JSONObject answer;
	try {
	    answer = answer(exchange.getRequestMethod(), path, query);
	} catch (NoSuchElementException e) {
	    status = 404;
	    answer = new JSONObject().put("error", new JSONObject()
		    .put("code", 404).put("type", "not_found")
		    .put("message", e.getMessage()));
	}
	byte[] body = answer.toString().getBytes("UTF-8");
	exchange.sendResponseHeaders(status, body.length);
	try (OutputStream out = exchange.getResponseBody()) {
	    out.write(body);
	}
    }

    private JSONObject answer(String method, String[] path,
	    Map<String, String> query) {
	if (path.length == 2) {
	    JSONObject object = find(path[0], path[1]);
	    if (method.equals("DELETE")) {
		list(path[0]).remove(path[1]);
		return new JSONObject();
	    }
	    if (method.equals("POST")) {
		query.forEach(object::put);
		return new JSONObject().put("id", path[1]);
	    }
	    return query.containsKey("fields")
		    ? new JSONObject(object, query.get("fields").split(","))
		    : object;
	}
	String type = type(path[path.length == 1 ? 0 : 2]);
	Map<String, JSONObject> list = list(type);
	if (path.length > 2) {
	    find(path[0], path[1]);
	    list = list(path[0] + "/" + path[1] + "/" + path[2]);
	}
	if (path.length == 4) {
	    JSONObject other = find(type, path[3]);
	    if (method.equals("GET")) {
		return new JSONObject().put("list", list.containsKey(path[3])
			? new JSONArray().put(other) : new JSONArray());
	    }
	    if (method.equals("POST")) {
		list.put(path[3], other);
	    } else {
		list.remove(path[3]);
	    }
	    return new JSONObject();
	}
	if (method.equals("DELETE")) {
	    list.clear();
	    return new JSONObject();
	}
	if (method.equals("POST")) {
	    String id = "x" + ++lastId;
	    JSONObject created = new JSONObject(query).put("id", id);
	    list(type).put(id, created);
	    list.put(id, created);
	    return new JSONObject().put("id", id);
	}
	// The Graph API pages lists, with fields such as page, limit and has_more next to list; this
	// stub answers only list, with every member at once.
	return new JSONObject().put("list", new JSONArray(list.values()));
    }

    /** videos → video */
    private static String type(String list) {
	return list.endsWith("s") ? list.substring(0, list.length() - 1) : list;
    }

    private Map<String, JSONObject> list(String key) {
	return lists.computeIfAbsent(key, created -> new LinkedHashMap<>());
    }

    private JSONObject find(String type, String id) {
	JSONObject object = list(type).get(id);
	if (object == null) {
	    throw new NoSuchElementException(type + "/" + id + " not found");
	}
	return object;
    }
}
