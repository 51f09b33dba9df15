/*
 * Shares one local weather server across all test classes in the JVM and points the app at it
 * through a system property. Its helpers pump the main looper while the server's replies are
 * posted.
 */
package com.talderel.wonderweather;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import weatherserver.WeatherServer;

/** Starts the weather server in stubs/ once and points the app at it; waits for its replies. */
public final class TestServer {
	/**
	 * The server is null until the first start. It is static, so the server lives for the whole
	 * JVM.
	 */
	private static HttpServer server;

	public static synchronized void start() throws Exception {
		if (server == null) {
			// Port 0 lets the system pick a free port, which the next line reads back.
			server = WeatherServer.start(0, Paths.get("stubs/server/cities.tsv"));
			System.setProperty("wonderweather.server", "http://127.0.0.1:" + server.getAddress().getPort());
		}
	}

	/** Runs the main looper until the condition holds, for 10 s at most. */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// Idle runs whatever the replies queued on the main thread. The sleep gives the server
			// and network threads time to proceed.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Runs the main looper for half a second, for replies that are to change nothing. */
	public static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 500;
		// The condition depends only on time, so this always runs the full 500 ms.
		waitUntil(() -> System.currentTimeMillis() > end);
	}
}
