package oracle.oats.jagent;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.TextField;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Base64;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsServer;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.CLIException;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.client.databank.DbOptionsHelper;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.csv.CSVSourceDefinition;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.HTTPJob.HTTPMethod;
import oracle.oats.lbrowser.http.LoginPrompt;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.lbrowser.ssl.CLIX509TrustManager;
import oracle.oats.lbrowser.ssl.JSSEWrapper;
import oracle.oats.util.auth.NTLMV2Session;
import oracle.oats.util.auth.Type1Message;
import oracle.oats.util.auth.Type3Message;
import oracle.oats.util.URLEncoder;
import oracle.oats.utilities.CaseInsensitiveProperties;
import oracle.oats.utilities.EncryptInformation;
import oracle.oats.utilities.PBECryptService;
import oracle.oats.utilities.StringUtils;

/**
 * The rules the runner rests on: settings, run options, databank options and files, URL
 * encoding, script encryption, the HTTP engine's size limits, charsets and HTTPS trust, and NTLM
 * answers.
 */
class JagentRulesTest {

	@Test
	void settingsIgnoreCaseAndFallBackOnBadNumbers() {
		CaseInsensitiveProperties p = new CaseInsensitiveProperties();
		p.setProperty("Iterations", 3);
		p.setProperty("delay", "soon");
		assertEquals(3, p.getIntProperty("ITERATIONS", 1));
		assertEquals(1.5f, p.getFloatProperty("Delay", 1.5f));
		p.setProperty("iterations", "4");
		assertEquals(2, p.size(), "one key whatever its case");
		assertEquals("4", p.getProperty("Iterations"));
	}

	@Test
	void commandLineOptionsBecomeRunOptions() throws Exception {
		RunOptions o = RunOptions.constructFromCmdLineArgs(new String[] { "-jwg", "/tmp/a.jwg", "-iterations", "5" });
		assertEquals("/tmp/a.jwg", o.getProperty("jwg"));
		assertEquals(5, o.getIterations());
	}

	@Test
	void databankOptionsRoundTripAndRejectBadModes() throws Exception {
		DatabankOptions o = DbOptionsHelper.stringToImprovedDBOptions("alias=users:startIndex=2:whenOut=stop_user:rangeMin=1:rangeMax=9:select=random");
		assertEquals("users", o.getAlias());
		assertEquals(2, o.getStartIndex());
		assertEquals(UsageMode.LoopingMode.STOP_USER, o.getLoopingMode());
		assertTrue(o.isUseRange());
		assertEquals(9, o.getRangeMaximum());
		assertEquals(UsageMode.SelectionMode.RANDOM, o.getSelectionMode());
		assertThrows(CLIException.class, () -> DbOptionsHelper.stringToImprovedDBOptions("alias=u:whenOut=sometimes"));
		assertThrows(CLIException.class, () -> DbOptionsHelper.stringToImprovedDBOptions("startIndex=1"));
		assertEquals(ScriptInfo.DataUsageType.STOP_USER, ScriptInfo.DataUsageType.toEnum("stop_user"));
		assertThrows(OperationFailedException.class, () -> ScriptInfo.DataUsageType.toEnum("never"));
	}

	@Test
	void csvFieldsMayBeQuoted() throws Exception {
		List<String[]> rows = CSVSourceDefinition.parse(new StringReader("name,note\r\nann,\"a, \"\"b\"\"\nc\"\n\nbob,\n"));
		assertEquals(3, rows.size());
		assertArrayEquals(new String[] { "ann", "a, \"b\"\nc" }, rows.get(1));
		assertArrayEquals(new String[] { "bob", "" }, rows.get(2));
	}

	@Test
	void urlEncodingFollowsTheCharsetAndRejectsCutEscapes() throws Exception {
		StringBuilder sb = new StringBuilder();
		URLEncoder.encode(sb, "a b/\u00e9", "UTF-8", null);
		assertEquals("a+b%2F%C3%A9", sb.toString());
		assertEquals("a b/\u00e9", URLEncoder.decode(sb.toString(), "UTF-8"));
		assertEquals("%2B'", URLEncoder.encodeURIComponent("\\x2B'", null));
		assertThrows(IllegalArgumentException.class, () -> URLEncoder.decode("%A", "UTF-8"));
	}

	@Test
	void encryptedValuesOpenOnlyWithTheirPassword() {
		byte[] salt = { 1, 2, 3, 4, 5, 6, 7, 8 };
		PBECryptService service = PBECryptService.createPBECryptService(new EncryptInformation("secret", salt));
		String enc = service.encrypt("db-password");
		assertFalse(enc.contains("db-password"));
		assertEquals("db-password", service.decrypt(enc));
		PBECryptService other = PBECryptService.createPBECryptService(new EncryptInformation("wrong", salt));
		assertThrows(IllegalArgumentException.class, () -> other.decrypt(enc));
	}

    @Test
    void wildcardAndRegExMergesMatchBothSides() {
        assertTrue(StringUtils.wildCardMatch("Window_12_Main", "window_*_m?in"));
        assertFalse(StringUtils.wildCardMatch("Window_12", "window_*_main"));
        String w = StringUtils.mergeStringsToWildcard("btnOk_1", "btnOk_22");
        assertEquals("btnOk_*", w);
        String merged = StringUtils.mergeStringWithWildcard("tab*[1]", "tab_x[2]");
        assertTrue(StringUtils.wildCardMatch("tab_x[2]", merged) && StringUtils.wildCardMatch("tabAB[1]", merged));
        String r = StringUtils.mergeStringsToRegEx("a.b[1]", "a.b[22]");
        assertEquals("a\\.b\\[.*\\]", r);
        String sample = StringUtils.generateRandomStringThatMatchesRegEx("id_(\\d{2}|x+)\\[[a-c]\\]");
        assertTrue(sample.matches("id_(\\d{2}|x+)\\[[a-c]\\]"), sample);
        String both = StringUtils.mergeStringWithRegEx("id_\\d+", "name");
        assertTrue("id_7".matches(both) && "name".matches(both));
        assertTrue(StringUtils.equalsIgnoreEOL("a\r\nb", "a\nb"));
    }

	@Test
	void aChangedSocketTimeoutOrExpireDurationIsStillReadInSeconds() {
		CaseInsensitiveProperties p = new CaseInsensitiveProperties();
		BrowserConfig config = new BrowserConfig(p);
		assertEquals(120000, config.getSocketTimeout());
		p.setProperty("http.socketTimeout", "30");
		config.updateSetting("http.socketTimeout");
		assertEquals(30000, config.getSocketTimeout());
		p.setProperty("http.expireDuration", "90");
		config.updateSetting("http.expireDuration");
		assertEquals(90000, config.getExpireDuration());
		config.setExpireDuration(30000);
		assertEquals(30000, new BrowserConfig(p).getExpireDuration(), "the setter keeps the setting in seconds");
		p.setProperty("http.maxConnections", "5");
		config.updateSetting("http.maxConnections");
		assertEquals(5, config.getMaxConnectionAllowed());
	}

	private static RBrowser browser(String key, String value) {
		CaseInsensitiveProperties p = new CaseInsensitiveProperties(System.getProperties());
		p.setProperty(key, value);
		p.setProperty("http.socketTimeout", "5");
		return new RBrowser(new BrowserConfig(p));
	}

	/** Answers GET /small, /big (20000 bytes) and /unsized (HTTP/1.0, no length), head and body in one write. */
	private static void serve(Socket s) {
		try (Socket socket = s) {
			BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
			for (String line; (line = in.readLine()) != null;) {
				while (!in.readLine().isEmpty());
				boolean small = line.startsWith("GET /small"), unsized = line.startsWith("GET /unsized");
				byte[] body = (small ? "<html>small page</html>" : new String(new char[20000]).replace('\0', 'x')).getBytes(StandardCharsets.US_ASCII);
				String head = unsized ? "HTTP/1.0 200 OK\r\n\r\n" : "HTTP/1.1 200 OK\r\nContent-Length: " + body.length
						+ "\r\nContent-Type: text/html; charset=x-no-such-charset\r\n\r\n";
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(head.getBytes(StandardCharsets.US_ASCII));
				out.write(body);
				s.getOutputStream().write(out.toByteArray());
				if (unsized)
					return;
			}
		} catch (IOException e) {
		}
	}

	@Test
	void bodiesOverTheSizeLimitsAreCutWithoutSpoilingTheNextPage() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				while (true) {
					try {
						Socket s = server.accept();
						new Thread(() -> serve(s)).start();
					} catch (IOException e) {
						return;
					}
				}
			}).start();
			String base = "http://127.0.0.1:" + server.getLocalPort();
			RBrowser browser = browser("http.maxInMemoryContentSize", "1");
			HTTPJob big = new HTTPJob(new URL(base + "/big"));
			browser.Navigate(big, false);
			assertEquals(1024, big.getContentBytes().length, String.valueOf(big.getLastFailure()));
			HTTPJob small = new HTTPJob(new URL(base + "/small"));
			browser.Navigate(small, false);
			assertEquals("<html>small page</html>", new String(small.getContentBytes(), StandardCharsets.US_ASCII), "the next page on the kept socket");
			assertEquals("<html>small page</html>", small.getContentStringIgnoreError(), "an unknown charset keeps the page text");
			assertTrue(small.toString(true).contains("small page"));
			HTTPJob unsized = new HTTPJob(new URL(base + "/unsized"));
			browser("http.maxContentSize", "1").Navigate(unsized, false);
			assertNull(unsized.getLastFailure(), "a read-ahead past the download limit ends the body");
		}
	}

	@Test
	void loginPromptHidesThePassword() {
		LoginPrompt prompt = new LoginPrompt("Login");
		prompt.init();
		assertEquals('*', ((TextField) prompt.getComponent(3)).getEchoChar());
		prompt.dispose();
	}

	@Test
	void loginPromptClosesWithTheWindowButton() throws Exception {
		LoginPrompt prompt = new LoginPrompt("Login");
		Thread shown = new Thread(prompt::doWork);
		shown.start();
		for (int i = 0; i < 500 && !prompt.isShowing(); i++)
			Thread.sleep(10);
		prompt.dispatchEvent(new WindowEvent(prompt, WindowEvent.WINDOW_CLOSING));
		shown.join(5000);
		boolean waiting = shown.isAlive();
		prompt.dispose();
		assertFalse(waiting, "doWork returns once the window is closed");
	}

	@Test
	void aRedirect307IsFollowed() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			boolean old = ex.getRequestURI().getPath().equals("/old");
			if (old)
				ex.getResponseHeaders().add("Location", "/new");
			boolean posted = ex.getRequestMethod().equals("POST") && ex.getRequestBody().read() == 'a';
			ex.sendResponseHeaders(old ? 307 : posted ? 200 : 400, -1);
			ex.close();
		});
		server.start();
		try {
			HTTPJob job = new HTTPJob(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/old"), "a=1".getBytes(), HTTPMethod.POST);
			browser("http.useKeepAlive", "false").Navigate(job, false);
			assertEquals(200, job.getLastResponseCode(), String.valueOf(job.getLastFailure()));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void ntlmV2AnswersWithoutTargetInfo() {
		assertEquals(48, new NTLMV2Session("dom", "ann", "secret", 0, new byte[8]).getNtChallengeResponse().length);
	}

	@Test
	void ntlmAnswersChallengesWithoutTargetInfoAndAnonymousLogons() throws Exception {
		byte[] type2 = new byte[32];
		System.arraycopy("NTLMSSP\0".getBytes(StandardCharsets.US_ASCII), 0, type2, 0, 8);
		type2[8] = 2;
		type2[16] = 32; // empty target name at offset 32: no context, target info or version
		type2[20] = 1; // flags: Unicode
		type2[22] = 8; // NTLM v1 extended session security
		for (int i = 24; i < 32; i++)
			type2[i] = (byte) i;
		String challenge = Base64.getEncoder().encodeToString(type2);
		byte[] type1 = new Type1Message().toBytes();
		for (boolean v2 : new boolean[] { false, true }) {
			for (String user : new String[] { "ann", "" }) {
				String answer = new Type3Message(user, user.isEmpty() ? "" : "secret", "host", type1, challenge, v2).getResponse();
				byte[] type3 = Base64.getMimeDecoder().decode(answer);
				int ntLength = type3[20] & 0xff | (type3[21] & 0xff) << 8;
				assertTrue(user.isEmpty() ? ntLength == 0 : v2 ? ntLength > 24 : ntLength == 24, v2 + " " + user + " " + ntLength);
			}
		}
	}

	@Test
	void eachHttpsRequestIsCheckedWithItsOwnTrustManager(@TempDir Path dir) throws Exception {
		String store = dir.resolve("server.jks").toString();
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "s", "-keyalg", "RSA", "-dname",
				"CN=localhost", "-keystore", store, "-storepass", "secret1", "-keypass", "secret1", "-storetype", "JKS").start().waitFor();
		KeyStore keys = KeyStore.getInstance("JKS");
		try (InputStream in = new FileInputStream(store)) {
			keys.load(in, "secret1".toCharArray());
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keys, "secret1".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(kmf.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", ex -> {
			ex.sendResponseHeaders(200, 2);
			try (OutputStream out = ex.getResponseBody()) {
				out.write("ok".getBytes(StandardCharsets.US_ASCII));
			}
		});
		server.start();
		try {
			RBrowser browser = browser("http.useKeepAlive", "false");
			CLIX509TrustManager trustsServer = new CLIX509TrustManager(store, "secret1", true);
			for (CLIX509TrustManager tm : new CLIX509TrustManager[] { trustsServer, new CLIX509TrustManager() }) {
				HTTPJob job = new HTTPJob(new URL("https://127.0.0.1:" + server.getAddress().getPort() + "/"));
				job.setTrustManager(tm);
				browser.Navigate(job, false);
				assertEquals(tm == trustsServer ? 200 : 0, job.getResponseCode(), String.valueOf(job.getLastFailure()));
			}
			JSSEWrapper.CheckCertificate = true;
			try {
				HTTPJob job = new HTTPJob(new URL("https://127.0.0.1:" + server.getAddress().getPort() + "/"));
				job.setKeyManagerFactory(kmf);
				browser.Navigate(job, false);
				assertEquals(0, job.getResponseCode(), "CheckCertificate holds with a client key and no trust manager");
			} finally {
				JSSEWrapper.CheckCertificate = false;
			}
		} finally {
			server.stop(0);
		}
	}
}
