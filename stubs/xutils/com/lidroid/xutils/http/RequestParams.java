/* Stand-in for xUtils 2's RequestParams (not served by any registry): the form fields of a POST. */
package com.lidroid.xutils.http;

import java.net.URLEncoder;

public class RequestParams {
	private final StringBuilder form = new StringBuilder();

	public void addBodyParameter(String name, String value) {
		try {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(name, "UTF-8")).append('=')
					.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The fields, url-encoded as UTF-8. */
	public String encode() {
		return form.toString();
	}
}
