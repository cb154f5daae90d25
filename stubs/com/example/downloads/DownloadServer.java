// Stand-in for the download host of FlashDownloadService.getUrl(), which can't be reached here:
// serves the files of a folder by their path on 127.0.0.1, port 80, and answers 404 for a file it lacks.
package com.example.downloads;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DownloadServer {
	
	public static HttpServer start(final File folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				exchange.sendResponseHeaders(200, file.length());
				try (OutputStream out = exchange.getResponseBody()) {
					Files.copy(file.toPath(), out);
				}
			} else exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		return server;
	}
}
