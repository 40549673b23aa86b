package fr.ixsalix.dailymotion.sdk.api.communication;

/**
 * What the API answered: its body as org.json reads it
 * 	(String, Integer, Double, JSONObject, JSONArray...)
 */
public class ApiResponse<T> {

    private final T body;

    public ApiResponse(T body) {
	this.body = body;
    }

    public T getBody() {
	return body;
    }
}
