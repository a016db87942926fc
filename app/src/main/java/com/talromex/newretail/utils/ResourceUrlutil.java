/*
 * Checks a URL by opening a connection, making the request and comparing the address the
 * connection ends on with the one given, so a redirect to another address gives false.
 */
package com.talromex.newretail.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ResourceUrlutil {

    /**
     * True only when the connection's final URL equals the given one, ignoring case. I/O errors
     * are rethrown.
     */
    public static boolean findResource(String ResourceUrl) throws Exception{
        boolean bfCanPage = false;
        URL url = null;
        URLConnection connection = null;
        // A malformed address throws here, before any connection is opened.
        url = new URL(ResourceUrl);
        try {
            connection = url.openConnection();

            // Getting the stream sends the request, so the URL read below is taken after it.
            InputStream is = connection.getInputStream();

            String strResolvedURLAdress = null;

            strResolvedURLAdress = connection.getURL().toString();

            if (ResourceUrl.equalsIgnoreCase(strResolvedURLAdress)) {

                is.close();
                bfCanPage=true;

            }else {
                is.close();
                bfCanPage=false;
            }
            return bfCanPage;

        } catch (IOException e) {

            throw e;
        }

    }
}
