// Stand-in for the more-apps server that MainActivity asks (https://photoalbum.example/...). It
// answers /apps/KidsAlbum_getAppDetails.php with moreapps.json beside this file and serves the
// icons in icons/, over TLS with the self-signed key in photoalbum.p12 (password "stand-in"),
// which the tests' JVM trusts (pom.xml). The app reaches it as its HTTPS proxy, which tunnels each
// CONNECT to this server, so no code names an address:
//   java stubs/MoreAppsServer.java 8089
//   mvn -q test -Dtest=Start -Dhttps.proxyPort=8089
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class MoreAppsServer {

	public static void main(String[] args) throws Exception {
		Path stubs = Paths.get(MoreAppsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				.getParent();
		Path icons = stubs.resolve("icons");
		char[] password = "stand-in".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(stubs.resolve("photoalbum.p12").toFile()), password);
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			Path file = path.equals("/apps/KidsAlbum_getAppDetails.php") ? stubs.resolve("moreapps.json")
					: icons.resolve(Paths.get(path).getFileName().toString());
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "application/json");
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null) {
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
			exchange.close();
		});
		server.start();
		ServerSocket proxy = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
		System.out.println("More-apps stand-in on 127.0.0.1:" + args[0]);
		while (true) {
			Socket client = proxy.accept();
			new Thread(() -> tunnel(client, server.getAddress().getPort())).start();
		}
	}

	/** Answers the proxy request "CONNECT host:443" and then passes bytes both ways to the port. */
	static void tunnel(Socket client, int port) {
		try (Socket target = new Socket(InetAddress.getLoopbackAddress(), port); client) {
			InputStream in = client.getInputStream();
			StringBuilder request = new StringBuilder();
			while (!request.toString().endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				request.append((char) b);
			}
			System.out.println(request.substring(0, request.indexOf("\r\n")));
			client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("US-ASCII"));
			Thread upstream = new Thread(() -> {
				try {
					in.transferTo(target.getOutputStream());
					target.shutdownOutput();
				} catch (Exception e) {
					// the other direction ends the tunnel
				}
			});
			upstream.start();
			target.getInputStream().transferTo(client.getOutputStream());
		} catch (Exception e) {
			System.out.println("tunnel: " + e);
		}
	}
}
