package fr.ixsalix.dailymotion.sdk.api.communication;

import java.io.IOException;

import org.json.JSONObject;

/**
 * The error answered by the API, or the I/O failure that left no answer
 */
public class ApiError extends Exception {

    private static final long serialVersionUID = 1L;

    public ApiError(JSONObject error) {
	super(error.opt("code") + " " + error.opt("type") + ": "
		+ error.opt("message"));
    }

    public ApiError(IOException cause) {
	super(cause);
    }
}
