/*
 * Serves fixed bodies over HTTP on the loopback interface, at a port the system picks, so tests
 * can point the game at it and then check what it asked for. A test registers bodies per path with
 * answer. It can write the base address into the "Servers" preferences with serve, and it reads
 * requests afterwards. close stops the server. The server's handler thread and the test thread
 * share the two concurrent collections.
 */
package com.solsatra.android.ANMP.GloftPEHM;

import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.RuntimeEnvironment;

/**
 * A small HTTP responder on this machine that stands in for the game's servers in tests. Each
 * path answers the text it was given (404 for others) and every request's path and query is kept.
 */
final class LocalServer implements AutoCloseable {
	/**
	 * Holds each request's path and query in arrival order. The list is copy-on-write because the
	 * server thread appends to it while the test reads it.
	 */
	final List<String> requests = new CopyOnWriteArrayList<>();
	private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
	private final HttpServer server;

	LocalServer() throws IOException {
		// Port 0 lets the system choose a free port, so the address must come from url() after
		// construction.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestURI().toString());
			byte[] answer = answers.get(exchange.getRequestURI().getPath());
			byte[] body = answer == null ? new byte[0] : answer;
			// A length of -1 tells the server API that there is no body. A 404 takes this path,
			// and so does a path registered with an empty body, which still answers 200.
			exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** The path answers this text from now on. */
	LocalServer answer(String path, String text) {
		return answer(path, text.getBytes(StandardCharsets.UTF_8));
	}

	/** The path answers these bytes from now on. */
	LocalServer answer(String path, byte[] body) {
		answers.put(path, body);
		return this;
	}

	/** The base address, e.g. http://127.0.0.1:40123 */
	String url() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	/**
	 * Points the game's server setting of this name (preferences "Servers") at this responder.
	 */
	LocalServer serve(String name) {
		RuntimeEnvironment.getApplication().getSharedPreferences("Servers", Context.MODE_PRIVATE).edit()
				.putString(name, url()).commit();
		return this;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}
