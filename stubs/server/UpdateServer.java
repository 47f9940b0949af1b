package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the app's update server: serves the files of a folder (such as
 * versions/LazySnakesWT.ver) over HTTP on this machine; the root answers that it is online.
 * Run: java -cp target/classes server.UpdateServer FOLDER PORT
 */
public class UpdateServer {
	private final HttpServer server;

	public UpdateServer(final File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			File file = new File(folder, exchange.getRequestURI().getPath());
			byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : "online".getBytes();
			int status = file.isFile() || exchange.getRequestURI().getPath().equals("/") ? 200 : 404;
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The base address to give the app as its updateServer setting. */
	public String getAddress() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		System.out.println(new UpdateServer(new File(args[0]), Integer.parseInt(args[1])).getAddress());
	}
}
