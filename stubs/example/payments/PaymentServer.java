// Stand-in for the game's payment verification server: a small HTTP server on the loopback
// address. It answers 200 only when the request carries purchase data that parses, with a
// purchase token and a developerPayload, and a non-empty signature; anything else gets 400.
package example.payments;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class PaymentServer {
	public static final String PATH = "/d_php/recharge/google_recharge.php";
	private final HttpServer server;

	public PaymentServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext(PATH, exchange -> {
			exchange.sendResponseHeaders(verified(query(exchange.getRequestURI().getRawQuery())) ? 200 : 400, -1);
			exchange.close();
		});
		server.start();
	}

	/** The verification address, ready for the query string, as the game's setting takes it. */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH + "?";
	}

	public void stop() {
		server.stop(0);
	}

	private static boolean verified(Map<String, String> params) {
		String signature = params.get("inAppPurchaseDataSignature");
		try {
			JSONObject purchase = new JSONObject(params.get("inAppPurchaseData"));
			return signature != null && !signature.isEmpty() && !purchase.optString("purchaseToken").isEmpty()
					&& !purchase.optString("developerPayload").isEmpty();
		} catch (JSONException | NullPointerException e) {
			return false;
		}
	}

	private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
		Map<String, String> params = new HashMap<>();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
