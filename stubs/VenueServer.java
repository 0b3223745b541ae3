/*
 * Stand-in for the venue's web API, which can't be reached here: a small https server on
 * 127.0.0.1:443 for the three host names that the app builds from its Domain string (see hosts),
 * with the certificate in venue.p12. Run it from this folder: java VenueServer.java
 * It answers from the data files beside it (translations.properties, settings/, racers.tsv,
 * icons/) and from what the app sends; new racers and log-in tokens live in memory.
 * Errors answer with an HTTP error status and a short plain-text body.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class VenueServer {

	static final String API = "/api/index.php/";
	static String[] columns;
	static final List<Map<String, String>> racers = new ArrayList<>();

	public static void main(String[] args) throws Exception {
		List<String> lines = Files.readAllLines(Path.of("racers.tsv"));
		columns = lines.get(0).split("\t");
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t", -1);
			Map<String, String> racer = new LinkedHashMap<>();
			for (int i = 0; i < columns.length; i++) {
				racer.put(columns[i], values[i]);
			}
			racers.add(racer);
		}

		char[] password = "changeit".toCharArray();
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream("venue.p12")) {
			keyStore.load(in, password);
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keyManagers.getKeyManagers(), null, null);

		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext("/", VenueServer::handle);
		server.start();
		System.out.println("Venue API stand-in listening on https://127.0.0.1:443");
	}

	static synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		System.out.println(exchange.getRequestMethod() + " " + path);
		try {
			if (path.startsWith("/icons/")) {
				Path icon = Path.of("icons", Path.of(path).getFileName().toString());
				if (Files.isRegularFile(icon)) {
					send(exchange, 200, "application/octet-stream", Files.readAllBytes(icon));
					return;
				}
			} else if (path.equals(API + "translations.json")) {
				Properties texts = new Properties();
				try (InputStream in = new FileInputStream("translations.properties")) {
					texts.load(in);
				}
				List<String> translations = new ArrayList<>();
				for (String name : texts.stringPropertyNames()) {
					translations.add(object("name", name, "value", texts.getProperty(name)));
				}
				json(exchange, "{\"translations\":" + translations + "}");
				return;
			} else if (path.equals(API + "settings.json")) {
				String name = query.getOrDefault("name", "");
				Path setting = Path.of("settings", Path.of(name + ".txt").getFileName().toString());
				if (!Files.isRegularFile(setting)) {
					send(exchange, 404, "text/plain", "unknown setting".getBytes());
					return;
				}
				json(exchange, "{\"settings\":[" + object("name", name, "value", Files.readString(setting).trim()) + "]}");
				return;
			} else if (path.startsWith(API + "racers/")) {
				if (!exchange.getRequestMethod().equals("POST")) {
					send(exchange, 405, "text/plain", "POST only".getBytes());
					return;
				}
				racer(exchange, path.substring((API + "racers/").length()), query);
				return;
			} else if (path.startsWith(API + "customers/")) {
				Map<String, String> racer = find("customerId", path.substring((API + "customers/").length()));
				if (racer == null || racer.get("token") == null || !racer.get("token").equals(query.get("key"))) {
					send(exchange, 401, "text/plain", "unknown customer or key".getBytes());
					return;
				}
				json(exchange, "{\"customers\":[" + object("customerId", racer.get("customerId"), "racername", racer.get("racername"),
						"cardId", racer.get("cardId"), "totalVisits", racer.get("totalVisits"),
						"totalRaces", racer.get("totalRaces"), "proskill", racer.get("proskill")) + "]}");
				return;
			}
			send(exchange, 404, "text/plain", "not found".getBytes());
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes());
		}
	}

	/** racers/login.json, racers/register.json and racers/fb_login.json answer {"customerId","token"}. */
	static void racer(HttpExchange exchange, String action, Map<String, String> query) throws IOException {
		String email = query.getOrDefault("email", "");
		Map<String, String> racer = null;
		if (action.equals("login.json")) {
			racer = find("email", email);
			if (racer != null && !racer.get("password").equals(query.get("password"))) {
				racer = null;
			}
		} else if (action.equals("register.json")) {
			if (find("email", email) != null) {
				send(exchange, 409, "text/plain", "e-mail already registered".getBytes());
				return;
			}
			racer = add(query, query.getOrDefault("password", ""));
		} else if (action.equals("fb_login.json")) {
			String facebookId = query.getOrDefault("facebookId", "");
			racer = facebookId.isEmpty() ? null : find("facebookId", facebookId);
			if (racer == null && !email.isEmpty()) {
				racer = find("email", email);
			}
			if (racer == null) {
				racer = add(query, "");
			}
			if (racer != null) {
				racer.put("facebookId", facebookId);
			}
		} else {
			send(exchange, 404, "text/plain", "not found".getBytes());
			return;
		}
		if (racer == null) {
			send(exchange, 401, "text/plain", "log-in refused".getBytes());
			return;
		}
		racer.put("token", UUID.randomUUID().toString());
		json(exchange, object("customerId", racer.get("customerId"), "token", racer.get("token")));
	}

	/** A new racer from the names and e-mail sent, with no card yet; null when one is missing. */
	static Map<String, String> add(Map<String, String> query, String password) {
		String first = query.getOrDefault("firstname", ""), last = query.getOrDefault("lastname", "");
		String email = query.getOrDefault("email", "");
		if (first.isEmpty() || last.isEmpty() || email.isEmpty()) {
			return null;
		}
		int id = 0;
		for (Map<String, String> racer : racers) {
			id = Math.max(id, Integer.parseInt(racer.get("customerId")));
		}
		Map<String, String> racer = new LinkedHashMap<>();
		String[] values = {String.valueOf(id + 1), email, password, first, last, first + " " + last, "-1", "0", "0", "0", ""};
		for (int i = 0; i < columns.length; i++) {
			racer.put(columns[i], values[i]);
		}
		racers.add(racer);
		return racer;
	}

	static Map<String, String> find(String column, String value) {
		for (Map<String, String> racer : racers) {
			if (racer.get(column).equalsIgnoreCase(value)) {
				return racer;
			}
		}
		return null;
	}

	static Map<String, String> query(String rawQuery) {
		Map<String, String> query = new HashMap<>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}

	/** A JSON object of the name and value pairs given, each value a string, one pair a line. */
	static String object(String... pairs) {
		StringBuilder json = new StringBuilder("{");
		for (int i = 0; i < pairs.length; i += 2) {
			json.append(i == 0 ? "" : ",\n").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
		}
		return json.append('}').toString();
	}

	/** A JSON string in plain ASCII, since the app reads the body as ISO-8859-1. */
	static String quote(String text) {
		StringBuilder json = new StringBuilder("\"");
		for (char c : text.toCharArray()) {
			if (c == '"' || c == '\\') {
				json.append('\\').append(c);
			} else if (c < 0x20 || c > 0x7e) {
				json.append(String.format("\\u%04x", (int) c));
			} else {
				json.append(c);
			}
		}
		return json.append('"').toString();
	}

	static void json(HttpExchange exchange, String body) throws IOException {
		send(exchange, 200, "application/json", body.getBytes(StandardCharsets.US_ASCII));
	}

	static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
