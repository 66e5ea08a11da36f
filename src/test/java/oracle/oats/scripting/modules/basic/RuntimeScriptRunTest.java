package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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
		Path src = dir.resolve("src/script.java");
		Files.createDirectories(src.getParent());
		try (InputStream in = RuntimeScriptRunTest.class.getResourceAsStream(sourceResource)) {
			Files.copy(in, src);
		}
		Path classes = dir.resolve("classes");
		Files.createDirectories(classes);
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-source", "8", "-target", "8",
				"-cp", System.getProperty("java.class.path"), "-d", classes.toString(), src.toString());
		assertEquals(0, rc, "the script compiles");
		File jwg = dir.resolve(name + ".jwg").toFile();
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
		List<String> cmd = new ArrayList<String>();
		cmd.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		cmd.add("-Dlog4j.configuration=" + new File("067_jwgPro/src/main/config/log4j.properties").toURI());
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
		try (Stream<Path> files = Files.walk(dir.resolve("results"))) {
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
		assertEquals(3, xml.split("<Run ").length - 1, xml);
		assertEquals(2, xml.split("name=\"Iteration total\" result=\"Passed\"").length - 1, xml);
		assertTrue(xml.contains("name=\"Iteration total\" result=\"Failed\""), xml);
		assertTrue(xml.contains("<StepGroup duration=\"") && xml.contains("name=\"[2] Fail on third\" result=\"Failed\""), xml);
		assertTrue(xml.contains("third iteration fails"), xml);
		assertTrue(xml.contains("<Finish"), xml);
	}
}
