package fr.ixsalix.dailymotion.sdk.client;

import fr.ixsalix.dailymotion.sdk.api.Connection;
import fr.ixsalix.dailymotion.sdk.api.Endpoint;
import fr.ixsalix.dailymotion.sdk.api.communication.ApiError;
import fr.ixsalix.dailymotion.sdk.api.communication.ApiResponse;

import java.util.List;
import java.util.Map;

/**
 * Dailymotion Graph API client
 * 
 * @see ApiResponse<?>
 *
 */
public interface DailymotionClient {

    /**
     * Request an /endpoint/ 
     * 
     * @param endpoint: The startpoint to fetch
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     *  				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Endpoint endpoint) throws ApiError;

    /**
     * Request an /endpoint/?<parameters> 
     * 
     * @param endpoint: The startpoint to fetch
     * @param parameters: The optional parameter(s) in the request {key, <values>}
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Endpoint endpoint,
	    Map<String, List<String>> parameters) throws ApiError;

    /**
     * Request an /endpoint/fetched/
     * 
     * @param endpoint: The startpoint to fetch
     * @param fetched: The optional value in the endpoint path
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Endpoint endpoint, String fetched)
	    throws ApiError;

    /**
     * Request an /endpoint/toFetch/?<parameters>
     * 
     * @param endpoint: The startpoint to fetch
     * @param toFetch: The optional value in the endpoint path
     * @param parameters: The optional parameter(s) in the request
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Endpoint endpoint, String toFetch,
	    Map<String, List<String>> parameters) throws ApiError;

    /**
     * Request an object in /connection/
     * 
     * @param connection: The part of the path above object
     * @param object: The info to fetch
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Connection connection, String object)
	    throws ApiError;

    /**
     * Request an object in /connection/?<parameters>
     * 
     * @param connection: The part of the path above object
     * @param object: The info to fetch
     * @param parameters: The optional parameter(s) in the request
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Connection connection,
	    String object, Map<String, List<String>> parameters)
	    throws ApiError;

    /**
     * Request an object in /connection/fetched
     * 
     * @param connection: The part of the path above object
     * @param object: The info to fetch
     * @param fetched: the optional fetched in the endpoint path
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Connection connection,
	    String object, String fetched) throws ApiError;

    /**
     * Request an object in /connection/fetched/?<parameters>
     * 
     * @param connection: The part of the path above object
     * @param object: The info to fetch
     * @param fetched: the optional fetched in the endpoint path
     * @param parameters: The optional parameter(s) in the request
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doGet(Connection connection,
	    String object, String fetched, Map<String, List<String>> parameters)
	    throws ApiError;

    // POST methods
    /**
     * /endpoint/ 
     * 
     * @param endpoint: The startpoint of your object
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Endpoint endpoint) throws ApiError;

    /**
     * /endpoint/?<parameters> 
     * 
     * @param endpoint: The startpoint of your object
     * @param parameters: The optional parameter(s) in the request {key, <values>}
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Endpoint endpoint,
	    Map<String, List<String>> parameters) throws ApiError;

    /**
     * /endpoint/toCreate/
     * 
     * @param endpoint: The startpoint of the object
     * @param toCreate: The value to fetch in the endpoint path
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Endpoint endpoint, String toCreate)
	    throws ApiError;

    /**
     * /endpoint/toCreate/?<parameters>
     * 
     * @param endpoint: The startpoint of the object
     * @param toCreate: The value to fetch in the endpoint path
     * @param parameters: The optional parameter(s) in the request
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Endpoint endpoint,
	    String toCreate, Map<String, List<String>> parameters)
	    throws ApiError;

    /**
     * /connection/ 
     * 
     * @param connection: The part of the path above object
     * @param object: The object to fetch
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Connection connection, String object)
	    throws ApiError;

    /**
     * /connection/?<parameters>
     * 
     * @param connection: The part of the path above object
     * @param object: The info to fetch
     * @param parameters: The optional parameter(s) in the request
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Connection connection,
	    String object, Map<String, List<String>> parameters)
	    throws ApiError;

    /**
     * /connection/toCreate 
     * 
     * @param connection: The part of the path above object
     * @param object: The info to fetch
     * @param toCreate: the optional value in the endpoint path
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Connection connection,
	    String object, String toCreate) throws ApiError;

    /**
     * /connection/toCreate/?<parameters>
     * 
     * @param connection: The part of the path above object
     * @param object: the object to fetch
     * @param toCreate: The value to create
     * @param parameters: The optional parameter(s) in the request
     * 
     * @return {@link ApiResponse<?>}: The metadatas object of the endpoint
     * 				     (String, int, float, Object, JSONArray)
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doPost(Connection connection,
	    String object, String toCreate,
	    Map<String, List<String>> parameters) throws ApiError;

    // DELETE
    /**
     * /endpoint/toDelete 
     * 
     * @param endpoint: The startpoint of the object
     * @param toDelete: the optional value in the endpoint path
     * 
     * @return {@link ApiResponse<?>}: The response of the delete request
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doDelete(Endpoint endpoint, String toDelete)
	    throws ApiError;

    /**
     * /connection/
     * 
     * @param connection: The part of the path above end object
     * @param toDelete: The value to delete
     * 
     * @return {@link ApiResponse<?>}: The response of the delete request
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doDelete(Connection connection,
	    String toDelete) throws ApiError;

    /**
     * /connection/toDelete
     * @param connection: The part of the path above end object
     * @param toDelete: The value to delete
     * @param toConnect: the optional value in the endpoint path
     * 
     * @return {@link ApiResponse<?>}: The response of the delete request
     * @throws {@link ApiError}
     */
    public abstract ApiResponse<?> doDelete(Connection connection,
	    String toDelete, String toConnect) throws ApiError;

}
