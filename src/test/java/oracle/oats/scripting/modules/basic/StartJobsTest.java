package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.jagent.repository.RepositoryProviderFactory;
import oracle.oats.utilities.repository.RepositoryPaths;

import com.sun.net.httpserver.HttpServer;

/**
 * The starts that run a compiled script package outside a host, each in its own process: the
 * agent under the stand-in controller, the command-line start with its HTML report, a script with
 * a jar asset and one with a module service, the test-manager start and the beacon.
 */
class StartJobsTest {

	@TempDir
	Path dir;

	HttpServer http;
	/** the result zip the test-manager start posts */
	byte[] posted;

	@BeforeEach
	void serve() throws Exception {
		http = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		http.createContext("/index.html", x -> {
			byte[] page = "<html><head><title>Home</title></head><body>hello</body></html>".getBytes(StandardCharsets.UTF_8);
			x.sendResponseHeaders(200, page.length);
			x.getResponseBody().write(page);
			x.close();
		});
		http.createContext("/otm", x -> {
			posted = x.getRequestBody().readAllBytes();
			x.sendResponseHeaders(200, -1);
			x.close();
		});
		http.start();
	}

	@AfterEach
	void stop() {
		http.stop(0);
	}

	/** Starts a main of the program in its own process (working folder dir), its output going to the log. */
	Process start(File log, String main, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-Dlog4j.configuration=" + new File("src/main/config/log4j.properties").toURI());
		cmd.add("-Dpage.url=http://localhost:" + http.getAddress().getPort() + "/index.html");
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add(main);
		cmd.addAll(Arrays.asList(args));
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log).start();
		p.getOutputStream().close();
		return p;
	}

	/** Runs a main of the program until it ends and gives its output. */
	String run(String main, String... args) throws Exception {
		File log = Files.createTempFile(dir, "out", ".log").toFile();
		Process p = start(log, main, args);
		boolean ended = p.waitFor(120, TimeUnit.SECONDS);
		p.destroyForcibly();
		String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertTrue(ended, main + " did not end: " + out);
		return out;
	}

	String file(String path) throws Exception {
		return new String(Files.readAllBytes(dir.resolve(path)), StandardCharsets.UTF_8);
	}

	@Test
	void aCompiledScriptRunsUnderTheControllerWithItsResultStore() throws Exception {
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/runtime/HelloScript.java.txt", "hello");
		int port;
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		File log = dir.resolve("controller.log").toFile();
		Process controller = start(log, "standin.controller.ScriptingControllerStandIn", "-port", "" + port, "--", "-iterations", "3");
		for (int i = 0; i < 300 && !new String(Files.readAllBytes(log.toPath())).startsWith("Controller listening"); i++)
			Thread.sleep(100);
		String agent = run("oracle.oats.jagent.scripting.EntryPoint", "-port", "" + port, "-jwg", jwg.getPath());
		assertTrue(controller.waitFor(60, TimeUnit.SECONDS));
		String out = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		assertFalse(agent.contains("NullPointerException"), agent);
		assertTrue(out.contains("Received: ResultChangeEvent(") && out.contains("Finished: ScriptEnded"), out);
		// the agent committed the session overview into the store the controller started
		String overview = file("results/Session1/overview.properties");
		assertTrue(overview.contains("root-sessionguid=") && overview.contains("root-haschildren=true"), overview);
	}

	@Test
	void theHtmlAndCsvReportsListTheIterationsAndSteps() throws Exception {
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/runtime/HelloScript.java.txt", "hello");
		String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath(), "-iterations", "3");
		assertFalse(out.contains("NullPointerException"), out);
		String html = file("results/Session1/BasicReport.htm");
		assertFalse(html.contains("Execution not complete"), html);
		assertTrue(html.contains("<td>Iteration total 3</td><td>Failed</td>"), html);
		assertTrue(html.contains("[2] Fail on third</td><td>Failed</td>") && html.contains("third iteration fails"), html);
		String csv = file("results/Session1/generalReport.csv");
		assertTrue(csv.startsWith("\"Page\",Record id,Playback time,Result,\"Summary\",Type\n"), csv);
		assertTrue(csv.contains("\"[1] Greet\",,") && csv.contains(",Failed,\"basic Caused by: IllegalStateException"), csv);
	}

	@Test
	void aScriptCallsAClassOfItsGenericJarAsset() throws Exception {
		// the class lies only in the jar, not in a folder that the program's class path reaches
		Path src = dir.resolve("greeter/greet/Greeter.java");
		Files.createDirectories(src.getParent());
		Files.write(src, "package greet; public class Greeter { public static String hello(String n) { return \"greeter says hello \" + n; } }"
				.getBytes(StandardCharsets.UTF_8));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, src.toString()));
		File jar = dir.resolve("greeter.jar").toFile();
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()))) {
			out.putNextEntry(new JarEntry("greet/Greeter.class"));
			out.write(Files.readAllBytes(dir.resolve("greeter/greet/Greeter.class")));
		}
		Files.delete(dir.resolve("greeter/greet/Greeter.class"));
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/start/JarScript.java.txt", dir.resolve("jarscript/jarscript.jwg").toFile(),
				"script.mf", "<scriptManifest><packageReaderClass value=\"oracle.oats.runitem.packageReader.JwgAndAssetsReader\"/></scriptManifest>",
				"assets.xml", "<assets><asset type=\"genericJar\" alias=\"greeter\"><location type=\"absolute\" path=\"" + jar + "\"/></asset></assets>");
		String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
		assertFalse(out.contains("NoClassDefFoundError") || out.contains("ClassNotFoundException"), out);
		assertTrue(file("jarscript/results/Session1/generalReport.xml").contains("Commentsgreeter says hello bob"));
	}

	@Test
	void theHttpModulePluginPutsItsStepsInTheResultModel() throws Exception {
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/start/HttpScript.java.txt", "web");
		String out = run("oracle.oats.jwgPro.JWGLauncherEntryPoint", "-jwg", jwg.getPath());
		assertFalse(out.contains("cannot create ModelElement"), out);
		assertTrue(file("results/Session1/generalReport.xml").contains("name=\"http://localhost:" + http.getAddress().getPort()
				+ "/index.html\" recid=\"2\" result=\"Passed\" summary=\"\" type=\"http.nav\""));
	}

	@Test
	void theTestManagerStartPostsItsResultZip() throws Exception {
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/runtime/HelloScript.java.txt", "hello");
		String pkg = "<customtest-eme-package-data><server>localhost</server><port>" + http.getAddress().getPort()
				+ "</port><servletmaping>/otm/results</servletmaping><script>hello</script></customtest-eme-package-data>";
		Files.write(dir.resolve("pkg.xml"), pkg.getBytes(StandardCharsets.UTF_8));
		String out = run("oracle.oats.jagent.applications.otm.OTMLauncherEntryPoint", "-package", dir.resolve("pkg.xml").toString(),
				"-jwg", jwg.getPath(), "-resultReportFolder", dir.resolve("otm/results").toString());
		assertTrue(out.contains("Agent Finished, exiting."), out);
		List<String> entries = new ArrayList<String>();
		String results = null;
		try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(posted))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				entries.add(e.getName());
				if (e.getName().equals("results.xml"))
					results = new String(zip.readAllBytes(), StandardCharsets.UTF_8);
			}
		}
		assertTrue(entries.containsAll(Arrays.asList("detailedResults.zip", "package.xml", "results.xml")), entries.toString());
		assertTrue(results.contains("<Script ") && results.contains("name=\"[1] Greet\""), results);
	}

	@Test
	void theTestManagersRepositoryFetchesAScriptFromAnHttpFolder() throws Exception {
		http.createContext("/repo", x -> {
			x.sendResponseHeaders(200, 3);
			x.getResponseBody().write("jwg".getBytes(StandardCharsets.UTF_8));
			x.close();
		});
		File local = RepositoryProviderFactory.getDefaultInstance()
				.getFile(RepositoryPaths.get("http://localhost:" + http.getAddress().getPort() + "/repo/ws/hello.jwg"));
		assertEquals("jwg", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	void theBeaconPrintsTheRowOfAPassingAndOfAFailingScript() throws Exception {
		File web = RuntimeScriptRunTest.scriptPackage(dir.resolve("web"), "/start/HttpScript.java.txt", "web");
		String passed = run("oracle.oats.jagent.applications.beacon.BcnJWGEntryPoint", "-jwg", web.getPath(), "-beaconVerbose");
		assertTrue(passed.contains("Status|Total Time (ms)|Number of Retries|DNS Lookup Time (ms)|"), passed);
		assertTrue(passed.contains("\n1|"), passed);
		File fail = RuntimeScriptRunTest.scriptPackage(dir.resolve("fail"), "/start/FailScript.java.txt", "fail");
		String failed = run("oracle.oats.jagent.applications.beacon.BcnJWGEntryPoint", "-jwg", fail.getPath());
		assertTrue(failed.contains("\n0|0|0|0|0|0|0|0|0|0"), failed);
		assertTrue(failed.contains("check failed"), failed);
	}

	@Test
	void theBeaconReadsAPackageWithAScriptManifest() throws Exception {
		File web = RuntimeScriptRunTest.scriptPackage(dir, "/start/HttpScript.java.txt", "web",
				"script.mf", "<scriptManifest><scriptClass value=\"script\"/></scriptManifest>");
		String out = run("oracle.oats.jagent.applications.beacon.BcnJWGEntryPoint", "-jwg", web.getPath());
		assertTrue(out.contains("\n1|") && !out.contains("\n1|0|"), out);
	}
}
