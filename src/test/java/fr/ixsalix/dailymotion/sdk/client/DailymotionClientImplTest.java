/*
 * Exercises DailymotionClientImpl over real HTTP against the in-memory GraphApiStub, which is
 * started on a free port before each test and stopped after. Because each test gets a new stub,
 * ids restart at x1 and are handed out in creation order across all types, and the expected
 * strings rely on that. The helpers build one-key parameter maps, render a body as JSON text, and
 * create a video, returning its id.
 */
package fr.ixsalix.dailymotion.sdk.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import fr.ixsalix.dailymotion.sdk.api.Connection;
import fr.ixsalix.dailymotion.sdk.api.Endpoint;
import fr.ixsalix.dailymotion.sdk.api.communication.ApiError;
import fr.ixsalix.dailymotion.sdk.api.communication.ApiResponse;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DailymotionClientImplTest {

    private HttpServer server;
    private DailymotionClient client;

    @Before
    public void startApi() throws IOException {
	// Port 0 lets the system pick a free port, which the client then reads back from the server's
	// address.
	server = graphapi.GraphApiStub.start(0);
	client = new DailymotionClientImpl("http://localhost:"
		+ server.getAddress().getPort());
    }

    @After
    public void stopApi() {
	server.stop(0);
    }

    private static Map<String, List<String>> parameter(String key,
	    String... values) {
	return Collections.singletonMap(key, Arrays.asList(values));
    }

    private static String body(ApiResponse<?> response) {
	return response.getBody().toString();
    }

    private String video(String title) throws ApiError {
	return ((JSONObject) client.doPost(Endpoint.VIDEOS,
		parameter("title", title)).getBody()).getString("id");
    }

    @Test
    public void readsThroughEndpointWithJoinedAndEncodedParameters()
	    throws ApiError {
	// The "&", comma and spaces in the title check the encoding: the stub stores the title whole
	// only if the client escaped them.
	String id = video("Tom & Jerry, live");
	client.doPost(Endpoint.VIDEO, id, parameter("channel", "fun"));
	// "channel" is left out because fields asks only for id and title; the stub splits "id,title",
	// which the client joined.
	assertEquals("{\"id\":\"x1\",\"title\":\"Tom & Jerry, live\"}",
		body(client.doGet(Endpoint.VIDEO, id,
			parameter("fields", "id", "title"))));
	assertEquals("{\"list\":[{\"channel\":\"fun\",\"id\":\"x1\","
		+ "\"title\":\"Tom & Jerry, live\"}]}",
		body(client.doGet(Endpoint.VIDEOS)));
    }

    @Test
    public void createsAndEditsThroughEndpoint() throws ApiError {
	String id = video("first");
	client.doPost(Endpoint.VIDEO, id, parameter("title", "second"));
	assertEquals("{\"id\":\"x1\",\"title\":\"second\"}",
		body(client.doGet(Endpoint.VIDEO, id)));
    }

    @Test
    public void deletesThroughEndpoint() throws ApiError {
	client.doDelete(Endpoint.VIDEO, video("gone"));
	assertEquals("{\"list\":[]}", body(client.doGet(Endpoint.VIDEOS)));
    }

    @Test
    public void createsAndReadsThroughConnection() throws ApiError {
	client.doPost(Endpoint.USERS);
	// The user is x1, so posting to its videos connection creates video x2 and links it to that
	// user.
	client.doPost(Connection.USER_VIDEOS, "x1", parameter("title", "mine"));
	String mine = "{\"list\":[{\"id\":\"x2\",\"title\":\"mine\"}]}";
	assertEquals(mine, body(client.doGet(Connection.USER_VIDEOS, "x1")));
	assertEquals(mine,
		body(client.doGet(Connection.USER_VIDEOS, "x1", "x2")));
	// Video x3 exists but is not linked to the user, so asking the connection for it gives an
	// empty list.
	assertEquals("{\"list\":[]}", body(client.doGet(Connection.USER_VIDEOS,
		"x1", video("other"))));
    }

    @Test
    public void linksAndUnlinksThroughConnection() throws ApiError {
	client.doPost(Endpoint.PLAYLISTS);
	client.doPost(Connection.PLAYLIST_VIDEOS, "x1", video("kept"));
	client.doPost(Connection.PLAYLIST_VIDEOS, "x1", video("unlinked"));
	// The playlist is x1 and the videos are x2 and x3; this removes x3 from playlist x1's
	// connection.
	client.doDelete(Connection.PLAYLIST_VIDEOS, "x3", "x1");
	assertEquals("{\"list\":[{\"id\":\"x2\",\"title\":\"kept\"}]}",
		body(client.doGet(Connection.PLAYLIST_VIDEOS, "x1")));
	// This clears only the connection; videos x2 and x3 remain as objects.
	client.doDelete(Connection.PLAYLIST_VIDEOS, "x1");
	assertEquals("{\"list\":[]}",
		body(client.doGet(Connection.PLAYLIST_VIDEOS, "x1")));
    }

    @Test
    public void errorsReachTheCallerAsApiError() {
	try {
	    client.doGet(Endpoint.VIDEO, "x1");
	    fail();
	} catch (ApiError e) {
	    // The stub's error object, turned into ApiError's message.
	    assertEquals("404 not_found: video/x1 not found", e.getMessage());
	}
	// With the server stopped, the refused connection comes back as ApiError wrapping an
	// IOException.
	server.stop(0);
	try {
	    client.doGet(Endpoint.VIDEOS);
	    fail();
	} catch (ApiError e) {
	    assertTrue(e.getCause() instanceof IOException);
	}
    }
}
