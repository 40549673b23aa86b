/*
 * Turns each call into one HTTP request. Every doGet, doPost and doDelete overload builds a path
 * from an Endpoint or Connection plus optional ids, then hands it with the method name to request.
 * request adds the parameters as a query string, sends the request, and parses the body as one
 * JSON value. It then either wraps that value in an ApiResponse or throws ApiError. The only state
 * is the base URL fixed at construction.
 */
package fr.ixsalix.dailymotion.sdk.client;

import fr.ixsalix.dailymotion.sdk.api.Connection;
import fr.ixsalix.dailymotion.sdk.api.Endpoint;
import fr.ixsalix.dailymotion.sdk.api.communication.ApiError;
import fr.ixsalix.dailymotion.sdk.api.communication.ApiResponse;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * {@link DailymotionClient} over {@link HttpURLConnection}
 */
public class DailymotionClientImpl implements DailymotionClient {

    private final String apiUrl;

    public DailymotionClientImpl() {
	this("https://api.dailymotion.com");
    }

    public DailymotionClientImpl(String apiUrl) {
	this.apiUrl = apiUrl;
    }

    @Override
    public ApiResponse<?> doGet(Endpoint endpoint) throws ApiError {
	return request("GET", endpoint.getPath(), null);
    }

    @Override
    public ApiResponse<?> doGet(Endpoint endpoint,
	    Map<String, List<String>> parameters) throws ApiError {
	return request("GET", endpoint.getPath(), parameters);
    }

    @Override
    public ApiResponse<?> doGet(Endpoint endpoint, String fetched)
	    throws ApiError {
	// The id is inserted as given after a slash, e.g. VIDEO with "x1" gives "video/x1".
	return request("GET", endpoint.getPath() + "/" + fetched, null);
    }

    @Override
    public ApiResponse<?> doGet(Endpoint endpoint, String toFetch,
	    Map<String, List<String>> parameters) throws ApiError {
	return request("GET", endpoint.getPath() + "/" + toFetch, parameters);
    }

    @Override
    public ApiResponse<?> doGet(Connection connection, String object)
	    throws ApiError {
	return request("GET", connection.getPath(object), null);
    }

    @Override
    public ApiResponse<?> doGet(Connection connection,
	    String object, Map<String, List<String>> parameters)
	    throws ApiError {
	return request("GET", connection.getPath(object), parameters);
    }

    @Override
    public ApiResponse<?> doGet(Connection connection,
	    String object, String fetched) throws ApiError {
	// Addresses one member of a connection, e.g. USER_VIDEOS, "x1", "x2" gives
	// "user/x1/videos/x2".
	return request("GET", connection.getPath(object) + "/" + fetched, null);
    }

    @Override
    public ApiResponse<?> doGet(Connection connection,
	    String object, String fetched, Map<String, List<String>> parameters)
	    throws ApiError {
	return request("GET", connection.getPath(object) + "/" + fetched,
		parameters);
    }

    @Override
    public ApiResponse<?> doPost(Endpoint endpoint) throws ApiError {
	return request("POST", endpoint.getPath(), null);
    }

    @Override
    public ApiResponse<?> doPost(Endpoint endpoint,
	    Map<String, List<String>> parameters) throws ApiError {
	return request("POST", endpoint.getPath(), parameters);
    }

    @Override
    public ApiResponse<?> doPost(Endpoint endpoint, String toCreate)
	    throws ApiError {
	return request("POST", endpoint.getPath() + "/" + toCreate, null);
    }

    @Override
    public ApiResponse<?> doPost(Endpoint endpoint,
	    String toCreate, Map<String, List<String>> parameters)
	    throws ApiError {
	return request("POST", endpoint.getPath() + "/" + toCreate, parameters);
    }

    @Override
    public ApiResponse<?> doPost(Connection connection, String object)
	    throws ApiError {
	return request("POST", connection.getPath(object), null);
    }

    @Override
    public ApiResponse<?> doPost(Connection connection,
	    String object, Map<String, List<String>> parameters)
	    throws ApiError {
	return request("POST", connection.getPath(object), parameters);
    }

    @Override
    public ApiResponse<?> doPost(Connection connection,
	    String object, String toCreate) throws ApiError {
	return request("POST", connection.getPath(object) + "/" + toCreate,
		null);
    }

    @Override
    public ApiResponse<?> doPost(Connection connection,
	    String object, String toCreate,
	    Map<String, List<String>> parameters) throws ApiError {
	return request("POST", connection.getPath(object) + "/" + toCreate,
		parameters);
    }

    @Override
    public ApiResponse<?> doDelete(Endpoint endpoint, String toDelete)
	    throws ApiError {
	return request("DELETE", endpoint.getPath() + "/" + toDelete, null);
    }

    @Override
    public ApiResponse<?> doDelete(Connection connection,
	    String toDelete) throws ApiError {
	// toDelete fills the connection's slot, so the whole connection is the target, e.g.
	// PLAYLIST_VIDEOS with "x1" gives DELETE "playlist/x1/videos".
	return request("DELETE", connection.getPath(toDelete), null);
    }

    @Override
    public ApiResponse<?> doDelete(Connection connection,
	    String toDelete, String toConnect) throws ApiError {
	// The argument order is the reverse of the path order: toConnect fills the slot and toDelete
	// is appended, so ("x3", "x1") gives "playlist/x1/videos/x3".
	return request("DELETE", connection.getPath(toConnect) + "/" + toDelete,
		null);
    }

    /**
     * Parameters always travel in the query string, POST and DELETE included; no request body is
     * written.
     */
    private ApiResponse<?> request(String method, String path,
	    Map<String, List<String>> parameters) throws ApiError {
	try {
	    StringBuilder url = new StringBuilder(apiUrl + "/" + path);
	    if (parameters != null) {
		char separator = '?';
		for (Map.Entry<String, List<String>> parameter : parameters
			.entrySet()) {
		    // Each value list is joined with commas before encoding, e.g. fields [id, title] gives
		    // "fields=id%2Ctitle", and "Tom & Jerry" gives "Tom+%26+Jerry", so "&" cannot split
		    // the query.
		    url.append(separator)
			    .append(URLEncoder.encode(parameter.getKey(), "UTF-8"))
			    .append('=').append(URLEncoder.encode(
				    String.join(",", parameter.getValue()), "UTF-8"));
		    separator = '&';
		}
	    }
	    HttpURLConnection connection = (HttpURLConnection) new URL(
		    url.toString()).openConnection();
	    connection.setRequestMethod(method);
	    int status = connection.getResponseCode();
	    // At 400 and above, the answer body is only readable from getErrorStream, since
	    // getInputStream throws for such statuses.
	    try (InputStream body = status < 400 ? connection.getInputStream()
		    : connection.getErrorStream()) {
		// Only the first JSON value is read: an object gives JSONObject, an array JSONArray, a
		// bare number Integer. An unparsable body raises the unchecked JSONException, which is not
		// turned into ApiError.
		Object answer = new JSONTokener(body).nextValue();
		if (status >= 400) {
		    // The error answer must be shaped {"error":{...}}. The inner object becomes the
		    // message "code type: message", and the stream is closed before the exception leaves.
		    throw new ApiError(((JSONObject) answer).getJSONObject("error"));
		}
		return new ApiResponse<Object>(answer);
	    }
	} catch (IOException e) {
	    // Refused connections and malformed URLs (MalformedURLException is an IOException) reach
	    // the caller as ApiError with the cause kept.
	    throw new ApiError(e);
	}
    }
}
