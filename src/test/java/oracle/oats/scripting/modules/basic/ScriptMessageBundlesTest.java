package oracle.oats.scripting.modules.basic;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import oracle.oats.scripting.modules.webdom.api.exceptions.TitleTestException;
import oracle.oats.scripting.modules.webdom.api.internal.PlayBackHandler;
import oracle.oats.scripting.modules.webdom.api.internal.i18n.WebDomMessages;
import oracle.oats.scripting.modules.webdom.common.api.exception.PlaybackException;

/** The script services report their own messages: the data table's and the web DOM service's bundles. */
class ScriptMessageBundlesTest {

	@TempDir
	Path dir;

	@Test
	void importingAMissingWorkbookSaysTheFileDoesNotExist() throws Exception {
		File jwg = RuntimeScriptRunTest.scriptPackage(dir, "/scriptsvc/MissingWorkbookScript.java.txt", "missing");
		String out = RuntimeScriptRunTest.launch(dir, "-jwg", jwg.getPath());
		assertTrue(out.contains("Agent Finished, exiting."), out);
		String report = RuntimeScriptRunTest.report(dir);
		assertTrue(report.contains("The file " + dir.toRealPath() + "/missing.xlsx does not exist."), report + out);
	}

	@Test
	void theWebDomServiceFormatsItsMessages() {
		// what a browser launch logs when the helper service cannot be reached
		assertEquals("Cannot connect to the browser helper service.", WebDomMessages.getLocalizedMessage("WEBDOM_FAIL_TO_CONNECT_HELPSERVICE"));
		assertEquals("Title test home failed: expected Shop, found Error.",
				TitleTestException.createTitleTestFailure("home", "Shop", "Error").getMessage());
		assertEquals("Not found", WebDomMessages.WebDom_NotFound);
	}

	@Test
	void theWebDomPlaybackSaysNoBrowserWasLaunched() {
		// what the web DOM service's clean-up at the end of a script meets when its browser never launched
		PlaybackException e = assertThrows(PlaybackException.class, () -> new PlayBackHandler().stopPlayback());
		assertEquals("No browser launched.", e.getMessage());
		assertEquals("The browser did not launch within 2.5 seconds.", PlaybackException.createLaunchBrowserException(2.5).getMessage());
	}
}
