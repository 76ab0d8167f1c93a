// Stand-in for the contact server at mailer.example (math/contact/token.php and send.php) that SendEmailTask calls:
// a local HTTP server that hands out 8-character tokens and accepts a message only with a token it issued and its checksum.
package example.mailer;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContactServer
{

	/* The salt the app appends to the token before taking its md5. */
	private static final String SALT = "CHECKSUM_SALT_PLACEHOLDER";

	private static final String LETTERS = "abcdefghijklmnopqrstuvwxyz0123456789";

	private final SecureRandom random = new SecureRandom();
	private final Set<String> issuedTokens = new HashSet<String>();
	private final List<String[]> messages = new ArrayList<String[]>();
	private final HttpServer server;

	/* Starts on 127.0.0.1, on a free port. */
	public ContactServer() throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/math/contact/token.php", this::token);
		server.createContext("/math/contact/send.php", this::send);
		server.start();
	}

	/* The address to use in place of http://mailer.example. */
	public String getAddress()
	{
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/* Messages accepted so far, each as { subject, text }. */
	public synchronized List<String[]> getMessages()
	{
		return new ArrayList<String[]>(messages);
	}

	public void stop()
	{
		server.stop(0);
	}

	private void token(HttpExchange exchange) throws IOException
	{
		StringBuilder token = new StringBuilder(8);
		for (int i = 0; i < 8; i++)
			token.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
		synchronized (this)
		{
			issuedTokens.add(token.toString());
		}
		reply(exchange, token.toString());
	}

	private void send(HttpExchange exchange) throws IOException
	{
		Map<String, String> query = parse(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8);
		Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), StandardCharsets.ISO_8859_1);
		String token = query.get("token");
		String text = form.get("email");
		boolean accepted = false;
		synchronized (this)
		{
			if ("POST".equals(exchange.getRequestMethod()) && token != null && text != null && issuedTokens.contains(token)
					&& md5(token + SALT).substring(0, 8).equals(query.get("sum")))
			{
				issuedTokens.remove(token);
				messages.add(new String[] { query.get("subject"), text });
				accepted = true;
			}
		}
		reply(exchange, accepted ? "OK" : "ERROR");
	}

	private static Map<String, String> parse(String encoded, Charset charset)
	{
		Map<String, String> values = new HashMap<String, String>();
		if (encoded == null)
			return values;
		for (String pair : encoded.split("&"))
		{
			int equals = pair.indexOf('=');
			if (equals > 0)
				values.put(pair.substring(0, equals), URLDecoder.decode(pair.substring(equals + 1), charset));
		}
		return values;
	}

	private static String md5(String text)
	{
		try
		{
			StringBuilder hex = new StringBuilder(32);
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)))
				hex.append(String.format("%02x", b & 0xff));
			return hex.toString();
		}
		catch (NoSuchAlgorithmException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	private static void reply(HttpExchange exchange, String body) throws IOException
	{
		byte[] bytes = body.getBytes(StandardCharsets.ISO_8859_1);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
