package com.norradex.thaimillionaire;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * Controller for controlling webservices operations
 */
public class HttpRestClient {
	
	/**
	 * Every request path is appended directly to this base, so action names must not start with a
	 * slash.
	 */
	private static final String BASE_URL = "http://api.quizgame.example/app/";
	
	/**
	 * One shared client serves all requests; responses arrive asynchronously through the given
	 * handler.
	 */
	private static AsyncHttpClient client = new AsyncHttpClient();

	/**
	 * Perform http get web service operation
	 * @param actionName name of web service operation
	 * @param params parameters for constructing uri
	 * @param responseHandler listener for handling responses from server 
	 */
	public static void get(String actionName, RequestParams params,AsyncHttpResponseHandler responseHandler) {  
	    client.get(getAbsoluteUrl(actionName), params, responseHandler);  
	}  
	
	public static void post(String actionName, RequestParams params,AsyncHttpResponseHandler responseHandler) { 
	    client.post(getAbsoluteUrl(actionName), params, responseHandler);
	}
	
	/**
	 * Get full Uri for calling web service operations; the system property thaimillionaire.base_url,
	 * when set, takes the place of BASE_URL
	 * @param actionName name of web service operation
	 * @return full uri for accessing web service
	 */
	private static String getAbsoluteUrl(String actionName) {
	    return System.getProperty("thaimillionaire.base_url", BASE_URL) + actionName;
	}

}
