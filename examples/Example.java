/*
 * Runs the client against the API URL in the first argument: it posts a video titled with the
 * second argument, reads that video's id and title back by the id the POST returned, then prints
 * the whole video list.
 */
import fr.ixsalix.dailymotion.sdk.api.Endpoint;
import fr.ixsalix.dailymotion.sdk.client.DailymotionClient;
import fr.ixsalix.dailymotion.sdk.client.DailymotionClientImpl;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;

/**
 * Example <API URL> <title>: creates a video, reads it back, lists the videos
 */
public class Example {

    public static void main(String[] args) throws Exception {
	DailymotionClient client = new DailymotionClientImpl(args[0]);
	Object created = client.doPost(Endpoint.VIDEOS, Collections
		.singletonMap("title", Arrays.asList(args[1]))).getBody();
	System.out.println(created);
	// The POST answer is cast to JSONObject so its "id" can be read.
	System.out.println(client.doGet(Endpoint.VIDEO,
		((JSONObject) created).getString("id"), Collections
			.singletonMap("fields", Arrays.asList("id", "title")))
		.getBody());
	System.out.println(client.doGet(Endpoint.VIDEOS).getBody());
    }
}
