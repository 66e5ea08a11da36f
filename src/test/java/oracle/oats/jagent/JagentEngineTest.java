package oracle.oats.jagent;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import oracle.oats.jagent.counter.CounterConstant;
import oracle.oats.jagent.counter.CounterDefinition;
import oracle.oats.jagent.counter.CounterValueRecord;
import oracle.oats.jagent.counter.DSCType;
import oracle.oats.jagent.counter.DSCounter;
import oracle.oats.lbrowser.config.BrowserConfig;
import oracle.oats.lbrowser.http.HTTPJob;
import oracle.oats.lbrowser.http.RBrowser;
import oracle.oats.tester.common.CustomTransParser;
import oracle.oats.tester.common.MutableResults;
import oracle.oats.utilities.CaseInsensitiveProperties;
import oracle.oats.utilities.serialization.XmlSerializationException;
import oracle.oats.utilities.serialization.XmlSerializer;

/**
 * The engine's own parts: template strings, XML object serialization, raw counters in Derby and
 * the HTTP engine.
 */
class JagentEngineTest {

	@Test
	void templateStringsTakeVariablesAndTransformFunctions() throws Exception {
		MutableResults r = new MutableResults();
		r.putString("user", "ann");
		r.putString("counter", "41");
		assertEquals("hello ann!", CustomTransParser.parseCustomTransformString("hello {{user}}!").getString(r));
		// a stray closing pair outside any variable is text, and the rest of the string stays
		assertEquals("hello ann!}} bye", CustomTransParser.parseCustomTransformString("hello {{user}}!}} bye").getString(r));
		// a complex reference finds a variable kept under its older "_auto_" name
		r.putString("_auto_sid", "id=123;");
		assertEquals("v=123", CustomTransParser.parseCustomTransformString("v={{_complexauto_sid_#_id=(\\d+)_#_0}}").getString(r));
		assertEquals("id=41", CustomTransParser.parseCustomTransformString("id={{@getAndIncrement(counter)}}").getString(r));
		assertEquals("42", r.get("counter"));
	}

	@Test
	void objectsSurviveAnXmlRoundTrip() throws Exception {
		JagentXmlOrder parent = new JagentXmlOrder();
		parent.setName("parent <&> \"quoted\"");
		JagentXmlOrder order = new JagentXmlOrder();
		order.setName("o1");
		order.setCount(3);
		order.setWeights(new double[] { 1.5, 2.0 });
		order.getItems().add("first");
		order.getItems().add(Integer.valueOf(7));
		order.getItems().add(parent);
		order.getItems().add(Boolean.TRUE);
		order.getTags().put("k", "v");
		order.setParent(parent);

		JagentXmlOrder back = (JagentXmlOrder) XmlSerializer.load(XmlSerializer.save(order));
		assertEquals("o1", back.getName());
		assertEquals(3, back.getCount());
		assertArrayEquals(new double[] { 1.5, 2.0 }, back.getWeights());
		assertEquals("first", back.getItems().get(0));
		assertEquals(7, back.getItems().get(1));
		assertEquals("parent <&> \"quoted\"", back.getParent().getName());
		assertTrue(back.getItems().get(2) == back.getParent(), "a shared object is read back once");
		assertEquals(Boolean.TRUE, back.getItems().get(3));
		assertEquals("v", back.getTags().get("k"));
	}

	@Test
	void loadingRejectsAnUnknownClass() {
		assertThrows(XmlSerializationException.class, () -> XmlSerializer.load("<NoSuchClass _package_=\"no.such\"/>"));
	}

	@Test
	void rawCountersAreKeptInDerbyUntilOffloaded() throws Exception {
		RawDataCounterTap tap = RawDataCounterTap.SINGLETON;
		tap.registerSession("agent1", "session-engine-test");
		DSCType type = new DSCType(5, null, 2, 2500, new DSCounter(false, tap), "session-engine-test", "Profile1", "Timer1",
				"Counter1", 0L, "Nice1");
		tap.declareCounter(type);
		tap.postCounterValue(type, 100, 50);
		tap.postCounterValue(type, 105, 100);
		List<CounterDefinition> defs = new ArrayList<CounterDefinition>();
		List<CounterValueRecord> values = new ArrayList<CounterValueRecord>();
		tap.offloadCounters("session-engine-test", (session, d, v) -> {
			defs.addAll(java.util.Arrays.asList(d));
			values.addAll(java.util.Arrays.asList(v));
		});
		tap.unregisterSession("session-engine-test");
		assertEquals(1, defs.size());
		assertEquals(2, values.size());
	}

	@Test
	void aPersistentCounterKeepsItsValueThroughAnIntervalWithoutOne() {
		DSCType vus = new DSCounter(false, RawDataCounterTap.SINGLETON).GetType("session-gap-test", "Profile1", "", "Number of VUs",
				CounterConstant.LC_TYPE_CURR_PERSISTENT, 1000, 0, "");
		long start = System.currentTimeMillis() / 1000 * 1000 - 5000;
		vus.update(5, start + 500);
		vus.update(9, start + 2500);
		List<CounterValueRecord> reports = new ArrayList<CounterValueRecord>();
		DSCType.prepareValueReports(vus, reports);
		// one record a second: the second with no value repeats 5 until 9 arrives
		assertEquals(5.0, reports.get(1).m_value);
		assertEquals(5.0, reports.get(2).m_value);
		assertEquals(9.0, reports.get(3).m_value);
	}

	@Test
	void theHttpEngineFetchesAPage() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/page", ex -> {
			byte[] body = "<html><title>t</title>hello agent</html>".getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			RBrowser browser = new RBrowser(new BrowserConfig(new CaseInsensitiveProperties(System.getProperties())));
			HTTPJob job = new HTTPJob(new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/page"));
			browser.Navigate(job, false);
			assertEquals(200, job.getResponseCode(), String.valueOf(job.getLastFailure()));
			assertTrue(job.getContentStringIgnoreError().contains("hello agent"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void theHttpEngineAnswersADigestChallengeWithOpaqueAndAQopList() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/secret", ex -> {
			String auth = ex.getRequestHeaders().getFirst("Authorization");
			Map<String, String> p = new HashMap<String, String>();
			Matcher m = Pattern.compile("(\\w+)=\"?([^\",]*)").matcher(auth == null ? "" : auth);
			while (m.find()) {
				p.put(m.group(1), m.group(2));
			}
			String ha1 = DigestUtils.md5Hex("ann:r:pw"), ha2 = DigestUtils.md5Hex("GET:/secret");
			boolean ok = "o1".equals(p.get("opaque")) && "auth".equals(p.get("qop"))
					&& DigestUtils.md5Hex(ha1 + ":n1:" + p.get("nc") + ":" + p.get("cnonce") + ":auth:" + ha2).equals(p.get("response"));
			if (!ok) {
				ex.getResponseHeaders().add("WWW-Authenticate", "Digest realm=\"r\", qop=\"auth,auth-int\", nonce=\"n1\", opaque=\"o1\"");
			}
			byte[] body = (ok ? "welcome ann" : "no").getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(ok ? 200 : 401, body.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		try {
			RBrowser browser = new RBrowser(new BrowserConfig(new CaseInsensitiveProperties(System.getProperties())));
			String site = "http://127.0.0.1:" + server.getAddress().getPort();
			browser.addAuthInformation(site, "ann", "pw");
			HTTPJob job = new HTTPJob(new URL(site + "/secret"));
			browser.Navigate(job, false);
			HTTPJob answer = job.getLastRequestedJob();
			assertEquals(200, answer.getResponseCode(), String.valueOf(answer.getLastFailure()));
			assertTrue(answer.getContentStringIgnoreError().contains("welcome ann"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void theHttpEngineReadsAResponseAfterAStrayLineBreakWithALatinHeaderAndADiscardCookie() throws Exception {
		try (ServerSocket ss = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
			Thread t = new Thread(() -> {
				try (Socket s = ss.accept()) {
					BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
					while (!in.readLine().isEmpty()) {
					}
					s.getOutputStream().write(("\r\nHTTP/1.1 200 OK\r\nX-Who: caf\u00e9\r\nSet-Cookie: sid=1; Discard\r\n"
							+ "Content-Length: 2\r\nConnection: close\r\n\r\nok").getBytes(StandardCharsets.ISO_8859_1));
				} catch (IOException e) {
				}
			});
			t.setDaemon(true);
			t.start();
			RBrowser browser = new RBrowser(new BrowserConfig(new CaseInsensitiveProperties(System.getProperties())));
			HTTPJob job = new HTTPJob(new URL("http://127.0.0.1:" + ss.getLocalPort() + "/page"));
			browser.Navigate(job, false);
			assertEquals(200, job.getResponseCode(), String.valueOf(job.getLastFailure()));
			assertEquals("ok", job.getContentStringIgnoreError());
			assertTrue(job.getResponseHeader().contains("X-Who: caf\u00e9"), job.getResponseHeader());
			assertTrue(browser.getCookies().toString().contains("sid"), browser.getCookies().toString());
		}
	}

	@Test
	void aCompiledScriptsClassesLoadFromItsJwg(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
		java.io.File jwg = dir.resolve("compiled.jwg").toFile();
		try (java.util.jar.JarOutputStream jar = new java.util.jar.JarOutputStream(new java.io.FileOutputStream(jwg))) {
			jar.putNextEntry(new java.util.jar.JarEntry("script.mf"));
			jar.write("<scriptManifest><scriptClass value=\"oracle.oats.jagent.JagentJarScript\"/></scriptManifest>".getBytes(StandardCharsets.UTF_8));
			for (String c : new String[] { "JagentJarScript", "JagentJarScriptBase" }) {
				jar.putNextEntry(new java.util.jar.JarEntry("oracle/oats/jagent/" + c + ".class"));
				jar.write(getClass().getResourceAsStream(c + ".class").readAllBytes());
			}
		}
		oracle.oats.runitem.ScriptPackage p = oracle.oats.jwgPro.JWGController.getInstance().createScriptPackage(jwg.getPath());
		Class<?> script = p.getAgentClassLoader().loadClass("oracle.oats.jagent.JagentJarScript");
		assertTrue(script.getClassLoader() == p.getAgentClassLoader(), "the script class comes from the .jwg");
		assertTrue(script.getSuperclass().getClassLoader() == p.getAgentClassLoader());
		assertTrue(p.getRunItem() instanceof oracle.oats.runitem.packageReader.SimpleRunItem);
	}
	@Test
	void aSecondInitializeOfADatabankManagerKeepsItsRecordPosition(@org.junit.jupiter.api.io.TempDir java.nio.file.Path dir) throws Exception {
		oracle.oats.client.databank.DataBankInfo users = new oracle.oats.client.databank.DataBankInfo();
		users.setAlias("users");
		users.setDatabankFileName(java.nio.file.Files.write(dir.resolve("users.csv"), "user\nann\nbob\n".getBytes(StandardCharsets.UTF_8)).toString());
		users.getVariables().add(new oracle.oats.client.databank.DatabankVariable("user"));
		oracle.oats.client.controller.ScriptInfo info = new oracle.oats.client.controller.ScriptInfo();
		info.getDatabankInfos().add(users);
		oracle.oats.runitem.ScriptPackage p = new oracle.oats.runitem.ScriptPackage(null) {
		};
		p.setScriptInfo(info);
		oracle.oats.jwgPro.ScriptsManager.getTheOnlyInstance().addScript(p);
		oracle.oats.jwgPro.DBManager m = new oracle.oats.jwgPro.DBManager(null, info.getScriptRuntimeID());
		m.IDBManager_Initialize(new String[] { "user" }, new String[] { "users" });
		assertEquals("ann", m.IDBManager_GetDatabankRecord("users").IDBResult_GetResult().get("user"));
		m.IDBManager_Initialize(new String[] { "user" }, new String[] { "users" });
		assertEquals("bob", m.IDBManager_GetDatabankRecord("users").IDBResult_GetResult().get("user"));
	}
}
