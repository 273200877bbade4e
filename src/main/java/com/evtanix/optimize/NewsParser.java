/*
 * Turns an input stream, with an optional url and JSON string, into ParsedData.
 */
package com.evtanix.optimize;

import java.io.InputStream;

public interface NewsParser {
	ParsedData parse(InputStream stream);

	ParsedData parse(InputStream stream, String url, String jsonstr);
}
