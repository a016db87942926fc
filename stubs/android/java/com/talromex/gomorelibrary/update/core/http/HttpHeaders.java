// Stand-in for the maker's library com.talromex.gomorelibrary (not served): the request headers
// that the version check sends with its request.
package com.talromex.gomorelibrary.update.core.http;

import java.util.LinkedHashMap;

public class HttpHeaders extends LinkedHashMap<String, String> {
}
