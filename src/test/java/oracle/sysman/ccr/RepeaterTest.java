package oracle.sysman.ccr;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import oracle.sysman.ccr.repeater.RepeaterServer;
import oracle.sysman.ccr.util.crypt.OCMCrypt;

/**
 * The support hub: the relay servlet forwards uploads to the collection server, and its control
 * tool saves a proxy (verified by a request through it, password encrypted) or removes it.
 */
class RepeaterTest {

	/** One home for the class: the relay reads its configuration folder once per JVM. */
	@TempDir
	static Path home;

	private final List<String> seen = new ArrayList<String>();

	/** What the last tool run printed. */
	private String output;

	/** A server on localhost that records each request; as a proxy it asks for basic authentication first. */
	private HttpServer server(boolean proxy) throws Exception {
		HttpServer s = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		s.createContext("/", ex -> {
			String auth = ex.getRequestHeaders().getFirst("Proxy-Authorization");
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			seen.add(ex.getRequestMethod() + " " + ex.getRequestURI() + " " + ex.getRequestHeaders().getFirst("X-ORCL-KEYNAME") + " " + auth + " " + body);
			if (proxy && auth == null) {
				ex.getResponseHeaders().add("Proxy-Authenticate", "Basic realm=\"corp\"");
				ex.sendResponseHeaders(407, -1);
			} else {
				ex.getResponseHeaders().add("X-ORCL-EMRS", "received");
				byte[] answer = "upload accepted".getBytes(StandardCharsets.UTF_8);
				ex.sendResponseHeaders(200, answer.length);
				ex.getResponseBody().write(answer);
			}
			ex.close();
		});
		s.start();
		return s;
	}

	private Path config(String endpoint) throws Exception {
		Path dir = Files.createDirectories(home.resolve("ocm/repeater/config"));
		Files.write(dir.resolve("ocmrepeater.properties"), ("ccr.endpoint=" + endpoint + "\n").getBytes(StandardCharsets.UTF_8));
		return dir.resolve("ocmrepeater.properties");
	}

	/** Starts the relay servlet on a free port of 127.0.0.1, with the home as its folder. */
	private Server relay() throws Exception {
		System.setProperty("ocm.repeater.home", home.toString());
		Server jetty = new Server();
		ServerConnector connector = new ServerConnector(jetty);
		connector.setHost("127.0.0.1");
		connector.setPort(0);
		jetty.addConnector(connector);
		ServletContextHandler context = new ServletContextHandler();
		context.addServlet(RepeaterServer.class, "/repeater");
		jetty.setHandler(context);
		jetty.start();
		return jetty;
	}

	@Test
	void relaysAnUploadToTheCollectionServer() throws Exception {
		HttpServer upstream = server(false);
		config("http://localhost:" + upstream.getAddress().getPort());
		Server jetty = relay();
		ServerConnector connector = (ServerConnector) jetty.getConnectors()[0];
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + connector.getLocalPort() + "/repeater").openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("X-ORCL-KEYNAME", "k1");
			c.setRequestProperty("X-ORCL-APPURL", "/em/upload");
			c.setRequestProperty("X-ORCL-OCMSID", "s1");
			try (OutputStream out = c.getOutputStream()) {
				out.write("collected config".getBytes(StandardCharsets.UTF_8));
			}
			String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			assertEquals("received", c.getHeaderField("X-ORCL-EMRS"));
			assertTrue(answer.contains("upload accepted"), answer);
			assertEquals("POST /em/upload k1 null collected config", seen.get(0));
		} finally {
			jetty.stop();
			upstream.stop(0);
		}
	}

	@Test
	void relaysADownloadWithTheServerHeaders() throws Exception {
		HttpServer upstream = server(false);
		config("http://localhost:" + upstream.getAddress().getPort());
		Server jetty = relay();
		ServerConnector connector = (ServerConnector) jetty.getConnectors()[0];
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + connector.getLocalPort() + "/repeater").openConnection();
			c.setRequestProperty("X-ORCL-KEYNAME", "k1");
			c.setRequestProperty("X-ORCL-APPURL", "/em/notify");
			c.setRequestProperty("X-ORCL-OCMSID", "s1");
			String answer = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
			assertEquals("upload accepted", answer);
			assertEquals("received", c.getHeaderField("X-ORCL-EMRS"));
			assertEquals("GET /em/notify k1 null ", seen.get(0));
		} finally {
			jetty.stop();
			upstream.stop(0);
		}
	}

	private int control(String... args) throws Exception {
		return run("oracle.sysman.ccr.repeaterctl.OCMRepeaterControl", args);
	}

	/** Runs a main of the hub's tools in its own process with the home as its first argument. */
	private int run(String mainClass, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(mainClass);
		cmd.add(home.toString());
		for (String a : args)
			cmd.add(a);
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
		output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		return p.exitValue();
	}

	@Test
	void savesAVerifiedProxyWithAnEncryptedPasswordAndRemovesIt() throws Exception {
		HttpServer upstream = server(false);
		HttpServer proxy = server(true);
		String endpoint = "http://localhost:" + upstream.getAddress().getPort();
		Path file = config(endpoint);
		Properties saved = new Properties();
		try {
			// 1: saved, the hub must be restarted
			assertEquals(1, control("configure_proxy", "SET_TO", "localhost", Integer.toString(proxy.getAddress().getPort()), "bob", "s3cret"));
			assertEquals("GET " + endpoint + "/empbs/upload null null ", seen.get(0));
			assertTrue(seen.get(1).contains(" Basic Ym9iOnMzY3JldA== "), seen.get(1));
			try (FileInputStream in = new FileInputStream(file.toFile())) {
				saved.load(in);
			}
			assertEquals("bob", saved.getProperty("http.proxyUser"));
			assertNotEquals("s3cret", saved.getProperty("http.proxyPassword"));
			assertEquals("s3cret", new OCMCrypt().decrypt(saved.getProperty("http.proxyPassword"), null, saved.getProperty("ccr.proxypswd.seed.v2")));

			assertEquals(0, control("status"));
			assertTrue(output.matches("(?s).*Proxy host *:localhost\\R.*Proxy user *:bob\\R.*"), output);

			// without a proxy the server is reached directly
			assertEquals(1, control("configure_proxy", "NONE"));
			assertEquals("GET /empbs/upload null null ", seen.get(2));
		} finally {
			proxy.stop(0);
			upstream.stop(0);
		}
		saved.clear();
		try (FileInputStream in = new FileInputStream(file.toFile())) {
			saved.load(in);
		}
		assertEquals(null, saved.getProperty("http.proxyHost"));
	}

	/** Runs the interactive configure command with the answers piped to it; false if it has not ended within 30 seconds. */
	private boolean configure(String answers) throws Exception {
		Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dfile.encoding=UTF-8",
				"-cp", System.getProperty("java.class.path"), "oracle.sysman.ccr.repeaterctl.OCMRepeaterControl", home.toString(), "configure")
				.redirectErrorStream(true).redirectOutput(home.resolve("configure.out").toFile()).start();
		try (OutputStream in = p.getOutputStream()) {
			in.write(answers.getBytes(StandardCharsets.UTF_8));
		}
		boolean ended = p.waitFor(30, TimeUnit.SECONDS);
		p.destroyForcibly();
		output = ended ? new String(Files.readAllBytes(home.resolve("configure.out")), StandardCharsets.UTF_8) : "still prompting";
		return ended;
	}

	@Test
	void configureTakesAnswersPipedOnSeveralLines() throws Exception {
		HttpServer upstream = server(false);
		HttpServer proxy = server(true);
		Path file = config("http://localhost:" + upstream.getAddress().getPort());
		Properties saved = new Properties();
		try {
			// a proxy that is refused is asked again; the proxy user's password comes on its own line
			String at = "localhost:" + proxy.getAddress().getPort();
			assertTrue(configure(at + "\nbob@" + at + "\ns3cr\u20act\n"), output);
			assertTrue(seen.get(0).endsWith(" null "), seen.get(0));
			assertTrue(output.contains("The proxy requires authentication (HTTP 407).") && !output.contains("Could not connect"), output);
		} finally {
			proxy.stop(0);
			upstream.stop(0);
		}
		try (FileInputStream in = new FileInputStream(file.toFile())) {
			saved.load(in);
		}
		assertEquals("bob", saved.getProperty("http.proxyUser"), output);
		assertEquals("s3cr\u20act", new OCMCrypt().decrypt(saved.getProperty("http.proxyPassword"), null, saved.getProperty("ccr.proxypswd.seed.v2")));
	}

	@Test
	void aProxyThatCannotBeReachedIsNotSaved() throws Exception {
		Path file = config("http://localhost:1");
		assertEquals(2, control("configure_proxy", "SET_TO", "localhost", "1", "bob", "s3cret"));
		assertTrue(!new String(Files.readAllBytes(file), StandardCharsets.UTF_8).contains("proxyHost"));
	}

	@Test
	void writesTheApplicationServerSettingsOfTheHub() throws Exception {
		Path dir = Files.createDirectories(home.resolve("ocm/repeater/config"));
		assertEquals(0, run("oracle.sysman.ccr.repeaterctl.SupportHubControl", "/u01/domains/hub", "hub_server", "t3://localhost:7001"));
		String written = new String(Files.readAllBytes(dir.resolve("ocm_config.properties")), StandardCharsets.UTF_8);
		assertTrue(written.contains("wls_ocm_domain_path=/u01/domains/hub") && written.contains("wls_ocm_server_name=hub_server")
				&& written.contains("wls_ocm_admin_url=t3://localhost:7001"), written);
	}
}
