package fr.ixsalix.dailymotion.sdk.api;

/**
 * The connections of an object: each path has a slot for the object's id
 */
public enum Connection {
    USER_VIDEOS("user/%s/videos"), USER_PLAYLISTS("user/%s/playlists"),
    PLAYLIST_VIDEOS("playlist/%s/videos");

    private final String path;

    private Connection(String path) {
	this.path = path;
    }

    public String getPath(String object) {
	return String.format(path, object);
    }
}
