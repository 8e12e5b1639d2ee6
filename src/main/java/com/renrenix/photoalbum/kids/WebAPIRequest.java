/*
 * Fetches a URL with one blocking GET and returns the whole reply body decoded as UTF-8. On
 * Android it must be called off the main thread.
 */
package com.renrenix.photoalbum.kids;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP requests to the more-apps server.
 */
public class WebAPIRequest {

	/** Returns the reply body of a GET, or null when the request fails. */
	public String performGet(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Both timeouts are 15 seconds. A timeout throws, and so the method returns null.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int length;
			while ((length = in.read(buffer)) > 0) {
				body.write(buffer, 0, length);
			}
			in.close();
			connection.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
