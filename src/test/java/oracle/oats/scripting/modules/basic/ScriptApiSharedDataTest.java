package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.shareddata.SharedDataServer;

/**
 * Compiled scripts share data through the shared data service (the stand-in server on an
 * embedded broker): one run fills a queue (both ends, length, waiting for a value) and a map, a
 * second run reads what the first left; a service that is not there refuses the address.
 */
class ScriptApiSharedDataTest {

	@TempDir
	Path dir;

	private String run(String name, String script, String address) throws Exception {
		Path folder = dir.resolve(name);
		Files.createDirectories(folder);
		Files.write(folder.resolve("address.txt"), address.getBytes(StandardCharsets.UTF_8));
		File jwg = RuntimeScriptRunTest.scriptPackage(folder, script, name);
		List<String> naming = Arrays.asList("-Djava.naming.factory.initial=standin.shareddata.ServerNaming");
		String out = RuntimeScriptRunTest.launch(folder, naming, "-jwg", jwg.getPath());
		assertTrue(out.contains("Agent Finished, exiting."), out);
		return RuntimeScriptRunTest.report(folder) + out;
	}

	@Test
	void twoRunsShareQueuesAndMapsThroughTheService() throws Exception {
		SharedDataServer service = new SharedDataServer(0, "user", "pw");
		String address = service.getAddress();
		try {
			String report = run("writer", "/scriptapi/SharedScript.java.txt", address);
			// o0 was put in front; waiting for a value that never comes gives false after its timeout
			assertTrue(report.contains("queue 3 o0 o2 true false"), report);
			assertTrue(report.contains("map admin 1 null"), report);
			report = run("reader", "/scriptsvc/SharedReadScript.java.txt", address);
			assertTrue(report.contains("read o1 admin"), report);
		} finally {
			service.stop();
		}
		String report = run("refused", "/scriptsvc/SharedReadScript.java.txt", address);
		assertTrue(report.contains("The shared data service refused the address or sign-in."), report);
	}

	@Test
	void queuesAndMapsAreCreatedUnderTheirTransformedNames() throws Exception {
		SharedDataServer service = new SharedDataServer(0, "user", "pw");
		try {
			String report = run("names", "/scriptsvc/SharedNamesScript.java.txt", service.getAddress());
			assertTrue(report.contains("named j1 admin"), report);
			assertTrue(report.contains("Cannot put data to the map nomap."), report);
		} finally {
			service.stop();
		}
	}
}
