package formsft;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPathFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

import oracle.ewt.button.PushButton;
import oracle.ewt.lwAWT.lwText.LWTextField;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.AutomationManager;
import oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen.RuleGenerator;
import oracle.oats.scripting.modules.formsFT.helper.Engine;
import oracle.oats.scripting.modules.formsFT.helper.OracleFormHook;
import oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction;
import oracle.oats.scripting.modules.formsFT.helper.action.ButtonAction;
import oracle.oats.scripting.modules.formsFT.helper.action.FocusAction;
import oracle.oats.scripting.modules.formsFT.helper.test.Button;
import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;
import oracle.oats.scripting.modules.formsFT.helper.test.TextField;
import oracle.oats.scripting.modules.formsFT.common.api.internal.xpgen.XPathGenerator;
import oracle.oats.scripting.modules.formsFT.helper.util.FormsID;
import oracle.oats.scripting.modules.formsFT.helper.util.MessageUtil.FormsVersion;

/** The forms functional-test helper: XPath rules (formsFT.common.api) and the property-ID maps (formsFT.helper.util). */
class FormsFtTest {
	@TempDir
	Path dir;

	private static final String PREFS = "<Preferences>"
			+ "<Object Name=\"forms:Button\" Attributes=\"name='{{name}}' and visible='true'\"/>"
			+ "<Object Name=\"forms:TextField\" Attributes=\"(index&gt;='{{index}}')\"/>"
			+ "</Preferences>";

	private static Document forms(String body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		String xml = "<forms:OracleForms xmlns:forms=\"http://atck.oracle.com\">" + body + "</forms:OracleForms>";
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	private XPathGenerator generator() throws Exception {
		File rules = dir.resolve("XPathGenerationRules_FORMS.xml").toFile();
		RuleGenerator.run(PREFS, rules);
		assertTrue(RuleGenerator.checkRuleFile(rules));
		return XPathGenerator.newInstance(rules, XPathFactory.newInstance().newXPath());
	}

	@Test
	void rulesFromPreferencesGiveTheObjectXPath() throws Exception {
		Document doc = forms("<forms:Button name=\"Cancel\" visible=\"true\"/><forms:Button name=\"OK\" visible=\"true\"/>");
		Element ok = (Element) doc.getDocumentElement().getChildNodes().item(1);
		assertEquals("//forms:Button[@name='OK' and @visible='true']", generator().generateXPath("OracleForms", doc, ok));
		assertFalse(ok.hasAttribute("ATCK_ID"));
	}

	@Test
	void comparisonOperatorsAreKeptAndAnObjectWithoutRuleIsNotDefined() throws Exception {
		XPathGenerator g = generator();
		Document doc = forms("<forms:TextField index=\"3\"/><forms:Window name=\"W\"/>");
		Element field = (Element) doc.getDocumentElement().getFirstChild();
		Element window = (Element) doc.getDocumentElement().getLastChild();
		assertEquals("//forms:TextField[(@index>='3')]", g.generateXPath("OracleForms", doc, field));
		assertEquals("**Not Defined in Object Identification**", g.generateXPath("OracleForms", doc, window));
		assertEquals(2, g.getRulesForDomain("OracleForms").size());
	}

	@Test
	void anEmptyOrMissingRuleFileIsRejected() throws Exception {
		File empty = Files.createFile(dir.resolve("empty.xml")).toFile();
		assertFalse(RuleGenerator.checkRuleFile(empty));
		assertFalse(RuleGenerator.checkRuleFile(dir.resolve("missing.xml").toFile()));
		assertFalse(RuleGenerator.checkRuleFile(null));
		assertThrows(Exception.class, () -> RuleGenerator.run(null, empty));
	}

	@Test
	void propertyIdsResolvePerFormsVersion() {
		assertSame(FormsID.SELECTION_START, FormsID.getInstance(FormsVersion.Version6i, 529));
		assertSame(FormsID.DATETIME_LOCAL_TZ, FormsID.getInstance(FormsVersion.Version10g, 529));
		assertSame(FormsID.MOUSE_DOWN_MSG_SENT, FormsID.getInstance(FormsVersion.Version11g, 555));
		assertSame(FormsID.LABEL, FormsID.getInstance(FormsVersion.Version6i, 116));
		assertSame(FormsID.LABEL, FormsID.getInstance(FormsVersion.Version11g, 116));
		assertEquals(532, FormsID.SELECTION_START.getVersionSpecificID(FormsVersion.Version10g));
		assertEquals(532, FormsID.SELECTION_START.getVersionSpecificID(FormsVersion.Unknown));
		assertNull(FormsID.getInstance(FormsVersion.Version10g, 8999999));
	}

	@Test
	void customPropertyNamesGetTheirOwnIdOnce() {
		assertSame(FormsID.LABEL, FormsID.createCustomFormsID("LABEL"));
		FormsID custom = FormsID.createCustomFormsID("FORMSFT_TEST_PROPERTY");
		assertSame(custom, FormsID.createCustomFormsID("FORMSFT_TEST_PROPERTY"));
		int id = custom.getVersionSpecificID(FormsVersion.Version6i);
		assertTrue(id > 9900000);
		assertSame(custom, FormsID.getInstance(FormsVersion.Version11g, id));
		assertSame(custom, FormsID.getInstanceByName("FORMSFT_TEST_PROPERTY"));
		assertEquals(FormsID.LABEL, FormsID.createCustomFormsID("label"));
		assertTrue(new java.util.HashSet<FormsID>(java.util.Collections.singleton(FormsID.LABEL)).contains(FormsID.createCustomFormsID("label")));
		assertEquals(oracle.oats.scripting.modules.formsLT.shared.FormsID.NAME.hashCode(),
				oracle.oats.scripting.modules.formsLT.shared.FormsID.createCustomFormsID("Name").hashCode());
	}

	private static AbstractAction on(AbstractAction a, TestComponent tc, String xpath) {
		tc.setGeneratedXPath(xpath);
		a.setTestComponent(tc);
		return a;
	}

	@Test
	void recordedActionsReachTheScriptInOrderAndAFocusBeforeAnActionOnTheSameItemIsDropped() {
		List<String> script = new ArrayList<String>();
		AutomationManager.getInstance().setRecorder((s, ref) -> script.add(s));
		Engine.getCurrentFormMain();
		Engine engine = OracleFormHook.getEngine();
		LWTextField a = new LWTextField();
		a.setName("A");
		PushButton b = new PushButton("OK");
		b.setName("OK");
		TextField field = new TextField(null, a);
		Button ok = new Button(null, b);

		engine.queueAction(null, on(new FocusAction(), field, "//forms:TextField[@name='A']"));
		assertTrue(script.isEmpty(), "a focus is held until the next action");
		engine.queueAction(null, on(new ButtonAction.ButtonClickAction(), ok, "//forms:Button[@name='OK']"));
		engine.queueAction(null, on(new FocusAction(), ok, "//forms:Button[@name='OK']"));
		engine.queueAction(null, on(new ButtonAction.ButtonClickAction(), ok, "//forms:Button[@name='OK']"));
		assertEquals(java.util.Arrays.asList(
				"forms.textField(\"//forms:TextField[@name='A']\").setFocus();",
				"forms.button(\"//forms:Button[@name='OK']\").click();",
				"forms.button(\"//forms:Button[@name='OK']\").click();"), script);
	}
}
