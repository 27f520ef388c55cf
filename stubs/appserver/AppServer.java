// Stand-in for the app's server http://api.example/ (the version and resource-update service, which can't be
// had): a small HTTP server on 127.0.0.1 that the app reaches through the JVM's http.proxyHost=127.0.0.1 and
// http.proxyPort=getPort(), so it receives absolute-URI request lines.
// - GET /Default.aspx?type=app&id=<appsid>: {"Table":[record]} with the record of that id from the JSON data
//   file (an object keyed by app id, the records holding the keys GetVersionTask reads; read on every
//   request); 404 for an id it does not hold (the app then goes on from its cached state, as with no server).
// - GET of any other path: the file of that path in the folder (the update files under XmlDataRootUrl).
// - POST (e.g. the position to GpsPostUrl): kept in `posts` as "<path>?<body>", answered 200.
// - GET /Default.aspx?type=push&… (PushMsgConnection ties a user name to a push client id): kept in `posts` as
//   "<path>?<query>", answered 200.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class AppServer {
	public final List<String> posts = Collections.synchronizedList(new ArrayList<String>());
	private HttpServer server;
	private File record, folder;

	public static AppServer start(int port, File record, File folder) throws IOException {
		AppServer app = new AppServer();
		app.record = record;
		app.folder = folder;
		app.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		app.server.createContext("/", app::handle);
		app.server.start();
		return app;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		byte[] body = null;
		try {
			if (exchange.getRequestMethod().equals("POST")) {
				posts.add(path + "?" + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
				body = new byte[0];
			} else if (path.equalsIgnoreCase("/Default.aspx") && query != null && query.contains("type=push")) {
				posts.add(path + "?" + query);
				body = new byte[0];
			} else if (path.equalsIgnoreCase("/Default.aspx") && query != null && query.contains("type=app")) {
				String id = query.replaceAll(".*\\bid=([^&]*).*", "$1");
				JSONObject apps = new JSONObject(new String(Files.readAllBytes(record.toPath()), "UTF-8"));
				body = apps.has(id) ? ("{\"Table\":[" + apps.getJSONObject(id) + "]}").getBytes("UTF-8") : null;
			} else if (new File(folder, path).isFile()) {
				body = Files.readAllBytes(new File(folder, path).toPath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}
}
