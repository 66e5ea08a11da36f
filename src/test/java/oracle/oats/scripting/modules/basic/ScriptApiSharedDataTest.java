package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A compiled script shares data through the shared data service: a queue (both ends, length,
 * waiting for a value) and a map, kept by the stand-alone controller of the run.
 */
class ScriptApiSharedDataTest {

	@TempDir
	Path dir;

	@Test
	void queuesAndMapsHoldWhatTheScriptPutsIn() throws Exception {
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/scriptapi/SharedScript.java.txt", "shared");
		String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
		assertTrue(out.contains("Agent Finished, exiting."), out);
		String report = RuntimeScriptRunTest.report(dir);
		// o0 was put in front; waiting for a value that never comes gives false after its timeout
		assertTrue(report.contains("queue 3 o0 o2 true false"), report);
		assertTrue(report.contains("map admin 1 null"), report);
	}
}
