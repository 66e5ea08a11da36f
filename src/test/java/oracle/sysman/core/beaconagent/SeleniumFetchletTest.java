package oracle.sysman.core.beaconagent;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumFetchletUtils;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumHarJsonUnMarshallHelper;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumTestParamBean;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumEntry;
import oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.hardata.SeleniumHar;

/** The Selenium fetchlet's parts: instrumenting a compiled test, running a TestNG test, reading the HAR of a run. */
class SeleniumFetchletTest {

	@TempDir
	Path dir;

	private static final String TEST = "package demo;\nimport org.testng.annotations.Test;\npublic class LoginTest {\n"
			+ "  private String baseUrl = \"http://example.invalid/\";\n"
			+ "  @Test public void login() { System.out.println(\"login at \" + baseUrl); }\n}\n";

	private Path compileTest() throws Exception {
		return compileTest("LoginTest", TEST);
	}

	private Path compileTest(String name, String source) throws Exception {
		Path src = dir.resolve("src/demo/" + name + ".java");
		Files.createDirectories(src.getParent());
		Files.write(src, source.getBytes(StandardCharsets.UTF_8));
		Path classes = Files.createDirectories(dir.resolve("classes"));
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-cp", System.getProperty("java.class.path"),
				"-d", classes.toString(), src.toString()));
		return classes;
	}

	private String java(String mainClass, List<String> props, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.addAll(props);
		cmd.add("-cp");
		cmd.add(dir.resolve("classes") + File.pathSeparator + System.getProperty("java.class.path"));
		cmd.add(mainClass);
		Collections.addAll(cmd, args);
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue(), out);
		return out;
	}

	@Test
	void instrumentsATestWithTheBaseUrlOfItsParameters() throws Exception {
		compileTest();
		Map<String, String> params = new HashMap<String, String>();
		params.put("baseUrl", "http://localhost:8080/shop/");
		instrument("LoginTest", true, "userDefined", params);
		String instrumented = new String(Files.readAllBytes(dir.resolve("run/demo/LoginTest.class")), StandardCharsets.ISO_8859_1);
		assertTrue(instrumented.contains("http://localhost:8080/shop/"));
		assertTrue(!instrumented.contains("http://example.invalid/"));
		assertTrue(instrumented.contains("_aslmSeleniumJavaTearDown"));
	}

	private void instrument(String name, boolean ideCompliant, String usage, Map<String, String> params) throws Exception {
		File bean = dir.resolve("params.ser").toFile();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(bean))) {
			out.writeObject(new SeleniumTestParamBean(ideCompliant, usage, "baseUrl", params, new HashMap<String, String>()));
		}
		List<String> props = new ArrayList<String>();
		Collections.addAll(props, "-DtestParamFilePath=" + bean, "-DrunDir=" + dir.resolve("run"), "-DtestClassFilePath="
				+ dir.resolve("classes/demo/" + name + ".class"), "-DtestSubType=webdriver", "-DtestClassName=demo." + name);
		java("oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.instrumentation.InstrumentationCaller", props);
	}

	@Test
	void instrumentsATestThatHasAStaticInitializerIntoALoadableClass() throws Exception {
		compileTest("CountTest", "package demo;\nimport org.testng.annotations.Test;\npublic class CountTest {\n"
				+ "  static final java.util.List<String> SEEN = new java.util.ArrayList<String>();\n"
				+ "  @Test public void count() { SEEN.add(\"x\"); }\n}\n");
		instrument("CountTest", true, "default", new HashMap<String, String>());
		try (URLClassLoader loader = new URLClassLoader(new URL[] { dir.resolve("run").toUri().toURL() }, getClass().getClassLoader())) {
			assertNotNull(Class.forName("demo.CountTest", false, loader).getDeclaredField("_aslmSeleniumJavaInstrumentHelper"));
		}
	}

	@Test
	void instrumentsATestThatKeepsItsDriverInAnotherObject() throws Exception {
		compileTest("PagesTest", "package demo;\nimport org.openqa.selenium.WebDriver;\nimport org.testng.annotations.Test;\n"
				+ "public class PagesTest {\n  static class Pages { WebDriver driver; }\n  private final Pages pages = new Pages();\n"
				+ "  @Test public void open() { pages.driver = new org.openqa.selenium.firefox.FirefoxDriver(); pages.driver.get(\"http://localhost/\"); }\n"
				+ "  @Test public void close() { }\n}\n");
		instrument("PagesTest", false, "default", new HashMap<String, String>());
		assertTrue(Files.isRegularFile(dir.resolve("run/demo/PagesTest.class")));
	}

	@Test
	void runsATestNgTestAndReportsItUp() throws Exception {
		compileTest();
		String out = java("oracle.sysman.core.beaconagent.pojo.fetchlets.selenium.SeleniumTestNGExecutor", new ArrayList<String>(), "demo.LoginTest");
		assertTrue(out.contains("Result:UP"), out);
	}

	@Test
	void readsTheTimingsAndPageCookiesOfAHar() throws Exception {
		Path har = dir.resolve("t.har");
		Files.write(har, ("{\"log\":{\"version\":\"1.2\",\"creator\":{\"name\":\"NetExport\",\"version\":\"0.8\"},"
				+ "\"pages\":[{\"id\":\"page_1\",\"title\":\"Login\",\"pageTimings\":{\"onContentLoad\":120,\"onLoad\":340}}],"
				+ "\"entries\":[{\"pageref\":\"page_1\",\"time\":95,\"request\":{\"method\":\"GET\",\"url\":\"http://localhost/login\","
				+ "\"cookies\":[{\"name\":\"slmPageRef\",\"value\":\"p1\"},{\"name\":\"slmPageTitle\",\"value\":\"Login\"},{\"name\":\"JSESSIONID\",\"value\":\"x\"}]},"
				+ "\"response\":{\"status\":200,\"cookies\":[]},\"timings\":{\"dns\":2,\"connect\":3,\"wait\":60,\"receive\":28}}]}}")
				.getBytes(StandardCharsets.UTF_8));
		SeleniumHar parsed = SeleniumHarJsonUnMarshallHelper.prepareSeleniumTiming(har.toString());
		assertEquals(340.0, parsed.log.pages.get(0).pageTimings.onLoad);
		SeleniumEntry entry = parsed.log.entries.get(0);
		assertEquals(60.0, entry.timings.wait);
		assertEquals(200, entry.response.status);
		Map<String, String> cookies = SeleniumFetchletUtils.getSeleniumCookies(entry);
		assertEquals(2, cookies.size());
		assertEquals("Login", cookies.get("slmPageTitle"));
	}
}
