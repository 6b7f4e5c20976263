// Replacement for the AAC decoder library's icy:// handler (not served): opens the address as
// plain HTTP.
package com.spoledge.aacdecoder;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

public class IcyURLStreamHandler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        return new URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
    }
}
