/*
 * Drives the home screen's more-apps request against a local HTTPS server and checks how the reply
 * is applied: title, colours, slot names, tap targets, icon loading and the ad switch. Before each
 * test a JDK HttpsServer on a free loopback port answers with the text in reply, or with a bundled
 * drawable for paths under /icons/, and records each request in requests. A second loopback socket
 * tunnels CONNECT requests to that server, and https.proxyPort is set to its port. @After moves
 * that property to another port, closes the tunnel socket and stops the server.
 */
package com.renrenix.photoalbum.kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The more-apps server is a JDK HttpsServer on this machine with the stand-in key, reached through
 * the HTTPS proxy setting: a proxy here tunnels each CONNECT to it.
 */
public class MoreAppsTest extends AppTestBase {

	private HttpsServer server;
	private ServerSocket proxy;
	/**
	 * Body for every request outside /icons/; each test sets it before home() fires the request,
	 * and a null here would make the handler throw.
	 */
	private String reply;
	/**
	 * CopyOnWriteArrayList because the server's handler thread appends while the test thread
	 * reads.
	 */
	private final List<String> requests = new CopyOnWriteArrayList<String>();

	@Before
	public void startServer() throws Exception {
		char[] password = "stand-in".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		// Paths are relative to the working directory, so the tests must run from the project root
		// where stubs/ and src/ sit.
		keys.load(new FileInputStream("stubs/photoalbum.p12"), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		// Null trust managers and random source take the JDK defaults; the server needs only its
		// own key to present.
		tls.init(keyManagers.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free port, read later through getAddress; backlog 0 takes
		// the system default.
		server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			// Path and raw query are joined by '?', so a request without a query is logged as, for
			// example, "/icons/app6.png?null", which the icon test expects.
			requests.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
			// Every path under /icons/ gets the same PNG, whatever its name; everything else gets
			// reply encoded as UTF-8.
			byte[] body = exchange.getRequestURI().getPath().startsWith("/icons/")
					? Files.readAllBytes(Paths.get("src/main/res/drawable/d1.png"))
					: reply.getBytes("UTF-8");
			// The exact length goes out first, so the body is sent with a fixed Content-Length and
			// written in one piece.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
		// Each accepted client gets its own tunnel thread; the accept loop ends when close() in
		// @After makes accept throw.
		proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		new Thread(() -> {
			try {
				while (true) {
					Socket client = proxy.accept();
					new Thread(() -> tunnel(client)).start();
				}
			} catch (Exception closed) {
			}
		}).start();
		System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
	}

	/** Answers "CONNECT photoalbum.example:443" and passes bytes both ways to the server. */
	private void tunnel(Socket client) {
		// try-with-resources closes both sockets once the server-to-client copy ends, which also
		// ends the copy running the other way.
		try (Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort()); client) {
			InputStream in = client.getInputStream();
			String request = "";
			int b;
			// Reads the CONNECT request one byte at a time up to the blank line that ends its
			// headers, so no TLS byte after it is consumed.
			while (!request.endsWith("\r\n\r\n") && (b = in.read()) >= 0) {
				request += (char) b;
			}
			// After this reply the client starts TLS through the tunnel: a second thread copies
			// its bytes to the server while this thread copies the server's answers back.
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			new Thread(() -> {
				try {
					in.transferTo(target.getOutputStream());
				} catch (Exception closed) {
				}
			}).start();
			target.getInputStream().transferTo(client.getOutputStream());
		} catch (Exception closed) {
		}
	}

	@After
	public void stopServer() throws Exception {
		// Resets the port before closing, so no later connection is pointed at this test's closed
		// socket.
		System.setProperty("https.proxyPort", "9");
		proxy.close();
		server.stop(0);
	}

	private static String app(int i, String url) {
		return "{\"id\":\"" + i + "\",\"appname\":\"Server App " + i + "\",\"appurl\":\"" + url
				+ "\",\"appicon\":\"https://photoalbum.example/icons/app" + i + ".png\"}";
	}

	/**
	 * Entry 1 gets the given url and entries 2 to 6 a market link built from their number; the
	 * title is padded with spaces and the colours are six hex digits without alpha.
	 */
	private static String reply(String canShowAd, String firstUrl) {
		StringBuilder data = new StringBuilder(app(1, firstUrl));
		for (int i = 2; i <= 6; i++) {
			data.append(',').append(app(i, "market://details?id=server.app" + i));
		}
		return "{\"adTitle\":\" Apps from the server \",\"TopBgColor\":\"FF8800\",\"BottomBGColor\":\"0088FF\","
				+ "\"canShowAd\":\"" + canShowAd + "\",\"data\":[" + data + "]}";
	}

	private PublisherInterstitialAd interstitial(MainActivity home) {
		// Reads MainActivity's private interstitialAd field by reflection; with the ads classes on
		// the test classpath, isLoaded() turns true once the posted load has run.
		return ReflectionHelpers.getField(home, "interstitialAd");
	}

	@Test
	public void homeScreenShowsTheServersAppsAndAllowsAds() throws Exception {
		// canShowAd is lower case and padded yet still turns ads on; the padded title shows
		// trimmed, and "FF8800" becomes the opaque colour 0xFFFF8800.
		reply = reply(" y ", "market://details?id=server.app1");
		MainActivity home = home();

		// Exactly one request is expected first, to the php path with the start count as
		// appcounter.
		assertEquals("/apps/KidsAlbum_getAppDetails.php?appcounter=1&appversion=2", requests.get(0));
		assertEquals("Apps from the server", text(home, R.id.tvAdTitle));
		assertEquals(0xFFFF8800, ((ColorDrawable) home.findViewById(R.id.topLayout).getBackground()).getColor());
		assertEquals(0xFF0088FF, ((ColorDrawable) home.findViewById(R.id.bottomLayout).getBackground()).getColor());
		assertEquals("Server App 1", text(home, R.id.moreapp_tv1));
		assertEquals("Server App 6", text(home, R.id.moreapp_tv6));
		assertTrue(app.isShowAd());
		assertTrue(interstitial(home).isLoaded());

		ImageView icon = (ImageView) home.findViewById(R.id.moreapp6);
		// Picasso loads icons on its own threads, so the loop idles and sleeps up to 100 times,
		// about 1 s, until slot 6 holds a PicassoDrawable.
		for (int i = 0; i < 100 && !icon.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"); i++) {
			idle();
			Thread.sleep(10);
		}
		assertTrue(requests.contains("/icons/app6.png?null"));
		assertEquals("PicassoDrawable", icon.getDrawable().getClass().getSimpleName());
	}

	@Test
	public void tappingASlotOpensThatEntrysApp() throws Exception {
		reply = reply("Y", "market://details?id=server.app1");
		MainActivity home = home();

		click(home, R.id.moreapp3);
		assertEquals("market://details?id=server.app3", nextStarted().getDataString());
		click(home, R.id.moreapp1);
		assertEquals("market://details?id=server.app1", nextStarted().getDataString());
	}

	@Test
	public void noAdsAndBlankUrlsKeepTheDefaults() throws Exception {
		// A blank url for entry 1 keeps slot 1's built-in name and link while slot 2 still takes
		// the server's name; "N" turns ads off and leaves the interstitial unloaded.
		reply = reply("N", " ");
		MainActivity home = home();
		assertFalse(app.isShowAd());
		assertFalse(interstitial(home).isLoaded());
		assertEquals("Wedding Frames", text(home, R.id.moreapp_tv1));
		assertEquals("Server App 2", text(home, R.id.moreapp_tv2));
		click(home, R.id.moreapp1);
		assertEquals("https://play.google.com/store/apps/details?id=com.renrenix.photoframe.wedding",
				nextStarted().getDataString());
	}

	@Test
	public void aReplyThatIsNotJsonKeepsTheLayoutDefaults() {
		// A body that is not JSON leaves the title, slot names and ad switch at their defaults,
		// and the app asks only once.
		reply = "<html>busy</html>";
		MainActivity home = home();
		assertEquals(1, requests.size());
		assertEquals("More Apps", text(home, R.id.tvAdTitle));
		assertEquals("Romance Frames", text(home, R.id.moreapp_tv2));
		assertFalse(app.isShowAd());
	}
}
