package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A compiled Java script (class "script" extending IteratingVUserScript) in a .jwg package, run
 * by the command-line start JWGLauncherEntryPoint through IteratingAgent.
 */
class RuntimeScriptRunTest {

	@TempDir
	Path dir;

	/** Compiles the script source (a test resource) and packs its classes and resources into a .jwg. */
	static File scriptPackage(Path dir, String sourceResource, String name, String... resources) throws Exception {
		return scriptPackage(dir, sourceResource, dir.resolve(name + ".jwg").toFile(), resources);
	}

	static File scriptPackage(Path dir, String sourceResource, File jwg, String... resources) throws Exception {
		Path src = dir.resolve("src/script.java");
		Files.createDirectories(src.getParent());
		try (InputStream in = RuntimeScriptRunTest.class.getResourceAsStream(sourceResource)) {
			Files.copy(in, src, StandardCopyOption.REPLACE_EXISTING);
		}
		Path classes = dir.resolve("classes");
		Files.createDirectories(classes);
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-source", "8", "-target", "8",
				"-cp", System.getProperty("java.class.path"), "-d", classes.toString(), src.toString());
		assertEquals(0, rc, "the script compiles");
		jwg.getParentFile().mkdirs();
		Manifest mf = new Manifest();
		mf.getMainAttributes().putValue("Manifest-Version", "1.0");
		try (JarOutputStream jar = new JarOutputStream(new FileOutputStream(jwg), mf); Stream<Path> files = Files.list(classes)) {
			for (Path c : (Iterable<Path>) files::iterator) {
				jar.putNextEntry(new JarEntry(c.getFileName().toString()));
				jar.write(Files.readAllBytes(c));
				jar.closeEntry();
			}
			for (int i = 0; i < resources.length; i += 2) {
				jar.putNextEntry(new JarEntry(resources[i]));
				jar.write(resources[i + 1].getBytes(StandardCharsets.UTF_8));
				jar.closeEntry();
			}
		}
		return jwg;
	}

	/** Runs the launcher in its own process (working folder dir) and gives its output. */
	static String launch(Path dir, String... args) throws Exception {
		return launch(dir, new ArrayList<String>(), args);
	}

	/** The same, with options (such as -D settings) for the launcher's JVM. */
	static String launch(Path dir, List<String> options, String... args) throws Exception {
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-Dlog4j.configuration=" + new File("src/main/config/log4j.properties").toURI());
		// the native libraries (OpenCV) as run.sh gives them
		cmd.add("-Djava.library.path=" + System.getProperty("java.library.path"));
		cmd.addAll(options);
		cmd.add("-cp");
		cmd.add(System.getProperty("java.class.path"));
		cmd.add("oracle.oats.jwgPro.JWGLauncherEntryPoint");
		for (String a : args)
			cmd.add(a);
		Process p = new ProcessBuilder(cmd).directory(dir.toFile()).redirectErrorStream(true).start();
		p.getOutputStream().close();
		assertTrue(p.waitFor(120, TimeUnit.SECONDS), "the launcher did not end");
		return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The XML report of the run (results/Session*\/generalReport.xml). */
	static String report(Path dir) throws Exception {
		try (Stream<Path> files = Files.walk(dir)) {
			Path xml = files.filter(f -> f.getFileName().toString().equals("generalReport.xml")).findFirst().get();
			return new String(Files.readAllBytes(xml), StandardCharsets.UTF_8);
		}
	}

	@Test
	void runsInitializeIterationsAndFinishWithAFailingStep() throws Exception {
		File jwg = scriptPackage(dir, "/runtime/HelloScript.java.txt", "hello");
		String out = launch(dir, "-jwg", jwg.getPath(), "-iterations", "3");
		assertTrue(out.contains("Agent Finished, exiting."), out);
		// the exception in run() is the third iteration's failure, not a crash
		assertTrue(out.contains("Iteration failed: 3"), out);
		String xml = report(dir);
		assertTrue(xml.contains("<Initialize") && xml.contains("summary=\"Commentsinitialized\""), xml);
		// script data obfuscated by the script and read back, also through the built-in function
		assertTrue(xml.contains("Commentshidden true s3cret s3cret"), xml);
		assertTrue(xml.contains("Commentshello from run 5"), xml);
		assertEquals(3, xml.split("<Run ").length - 1, xml);
		assertEquals(2, xml.split("name=\"Iteration total\" result=\"Passed\"").length - 1, xml);
		assertTrue(xml.contains("name=\"Iteration total\" result=\"Failed\""), xml);
		assertTrue(xml.contains("<StepGroup duration=\"") && xml.contains("name=\"[2] Fail on third\" result=\"Failed\""), xml);
		assertTrue(xml.contains("third iteration fails"), xml);
		assertTrue(xml.contains("<Finish"), xml);
	}

	@Test
	void aCsvDatabankBoundToTheScriptDrivesTheIterations() throws Exception {
		// legacy layout: <repository>/<workspace>/<script>/<script>.jwg, databanks in <repository>/DataBank
		Path repo = dir.resolve("repo");
		Files.createDirectories(repo.resolve("DataBank"));
		Files.write(repo.resolve("DataBank/users.csv"), "name,city\nann,Oslo\nbob,Rome\n".getBytes(StandardCharsets.UTF_8));
		File jwg = scriptPackage(dir, "/runtime/DatabankScript.java.txt", repo.resolve("ws/users/users.jwg").toFile(),
				"resources/script.xml", "<script><databank alias=\"users\" file=\"users.csv\">"
						+ "<variable name=\"name\"/><variable name=\"city\"/></databank></script>");
		String out = launch(dir, "-jwg", jwg.getPath(), "-iterations", "3");
		assertTrue(out.contains("Agent Finished, exiting."), out);
		String xml = report(repo);
		// one record an iteration, from the first again after the last
		int ann = xml.indexOf("Commentsann lives in Oslo");
		int bob = xml.indexOf("Commentsbob lives in Rome");
		assertTrue(ann >= 0 && bob > ann && xml.indexOf("Commentsann lives in Oslo", bob) > bob, xml);
		assertFalse(xml.contains("result=\"Failed\""), xml);
	}

	@Test
	void callsAChildScriptAndAFunctionLibrary() throws Exception {
		// assets are found by their script folders: <folder>/<name>/<name>.jwg
		File child = scriptPackage(dir, "/runtime/ChildScript.java.txt", dir.resolve("child/child.jwg").toFile());
		File lib = scriptPackage(dir, "/runtime/LibraryScript.java.txt", dir.resolve("lib/lib.jwg").toFile());
		File caller = scriptPackage(dir, "/runtime/CallerScript.java.txt", dir.resolve("caller/caller.jwg").toFile(),
				"script.mf", "<scriptManifest><packageReaderClass value=\"oracle.oats.runitem.packageReader.JwgAndAssetsReader\"/></scriptManifest>",
				"assets.xml", "<assets><asset type=\"script\" alias=\"child\"><location type=\"absolute\" path=\"" + child + "\"/></asset>"
						+ "<asset type=\"funcLib\" alias=\"lib\"><location type=\"absolute\" path=\"" + lib + "\"/></asset></assets>");
		String out = launch(dir, "-jwg", caller.getPath(), "-iterations", "1");
		assertTrue(out.contains("Agent Finished, exiting."), out);
		String xml = report(dir.resolve("caller"));
		assertTrue(xml.contains("name=\"Run Child Script:child\""), xml);
		assertTrue(xml.contains("Commentschild initialized") && xml.contains("Commentschild finished"), xml);
		assertTrue(xml.contains("name=\"Run:child - Iteration 2\""), xml);
		assertTrue(xml.contains("Commentslibrary greets bob") && xml.contains("Commentslibrary said hello bob"), xml);
		assertFalse(xml.contains("result=\"Failed\""), xml);
	}

	@Test
	void aBlockScenarioRunsChildScriptsInsideOneUser() throws Exception {
		File child = scriptPackage(dir, "/runtime/ChildScript.java.txt", dir.resolve("child/child.jwg").toFile());
		File lib = scriptPackage(dir, "/runtime/LibraryScript.java.txt", dir.resolve("lib/lib.jwg").toFile());
		File scenario = scriptPackage(dir, "/runtime/ScenarioScript.java.txt", dir.resolve("scenario/scenario.jwg").toFile(),
				"script.mf", "<scriptManifest><packageReaderClass value=\"oracle.oats.runitem.packageReader.JwgAndAssetsReader\"/></scriptManifest>",
				"assets.xml", "<assets><asset type=\"script\" alias=\"child\"><location type=\"absolute\" path=\"" + child + "\"/></asset>"
						+ "<asset type=\"funcLib\" alias=\"lib\"><location type=\"absolute\" path=\"" + lib + "\"/></asset></assets>",
				"resources/scenario.xml", "<block name=\"main\" iterations=\"2\"><script name=\"child\" iterations=\"1\"/>"
						+ "<block name=\"inner\"><script name=\"lib\" function=\"ping\" iterations=\"3\"/></block></block>");
		String out = launch(dir, "-jwg", scenario.getPath(), "-iterations", "1");
		assertTrue(out.contains("Agent Finished, exiting."), out);
		String xml = report(dir.resolve("scenario"));
		assertEquals(2, xml.split("name=\"block: main\"").length - 1, xml);
		assertEquals(2, xml.split("Commentschild runs").length - 1, xml);
		assertEquals(6, xml.split("Commentslibrary pinged").length - 1, xml);
		assertFalse(xml.contains("result=\"Failed\""), xml);
	}

	@Test
	void aLocalCallWhoseArgumentFailsLeavesLaterStepsOutsideIt() throws Exception {
		File jwg = scriptPackage(dir, "/runtime/LocalCallScript.java.txt", "local");
		String out = launch(dir, "-jwg", jwg.getPath(), "-iterations", "1");
		assertTrue(out.contains("Agent Finished, exiting."), out);
		String xml = report(dir);
		// the failed call is a step of its own, with nothing after it inside
		assertTrue(xml.matches("(?s).*name=\"Call Local Function:greet\" result=\"Failed\"[^>]*/>.*\\[1\\] After the call.*"), xml);
	}
}
