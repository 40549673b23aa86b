/*
 * Top-level API paths; each constant holds the fixed segment that the client puts right after the
 * base URL.
 */
package fr.ixsalix.dailymotion.sdk.api;

/**
 * The Graph API's objects and lists
 */
public enum Endpoint {
    VIDEO("video"), VIDEOS("videos"), USER("user"), USERS("users"),
    PLAYLIST("playlist"), PLAYLISTS("playlists");

    private final String path;

    private Endpoint(String path) {
	this.path = path;
    }

    public String getPath() {
	return path;
    }
}
