// Stand-in for the more-apps server that MainActivity asks (http://photoalbum.example/...). It
// answers /apps/KidsAlbum_getAppDetails.php with moreapps.json beside this file and serves the
// icons in icons/. The app reaches it as its HTTP proxy, so no code names an address:
//   java stubs/MoreAppsServer.java 8089
//   mvn -q test -Dtest=Start -Dhttp.proxyPort=8089
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class MoreAppsServer {

	public static void main(String[] args) throws Exception {
		Path stubs = Paths.get(MoreAppsServer.class.getProtectionDomain().getCodeSource().getLocation().toURI())
				.getParent();
		Path icons = stubs.resolve("icons");
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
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
		System.out.println("More-apps stand-in on 127.0.0.1:" + args[0]);
	}
}
