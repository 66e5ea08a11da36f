package oracle.oats.jagent;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.oats.client.controller.ScriptInfo;
import oracle.oats.client.databank.CLIException;
import oracle.oats.client.databank.DatabankOptions;
import oracle.oats.client.databank.DbOptionsHelper;
import oracle.oats.common.databank.UsageMode;
import oracle.oats.common.databank.datasource.csv.CSVSourceDefinition;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.jwgPro.RunOptions;
import oracle.oats.util.URLEncoder;
import oracle.oats.utilities.CaseInsensitiveProperties;
import oracle.oats.utilities.EncryptInformation;
import oracle.oats.utilities.PBECryptService;
import oracle.oats.utilities.StringUtils;

/**
 * The rules the runner's jobs rest on: settings, run options, databank options and files, URL
 * encoding and script encryption.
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
}
