package oracle.oats.scripting.modules.flexFT;

import static org.junit.jupiter.api.Assertions.*;

import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexFTConstants;
import oracle.oats.scripting.modules.flexFT.common.api.internal.messaging.FMSetStatus;
import oracle.oats.scripting.modules.flexFT.common.api.internal.paths.AutomationId;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.FlexUtil;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.XMLUtil;

import oracle.oats.scripting.modules.basic.api.Databank;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.VUserSettings;
import oracle.oats.scripting.modules.basic.api.Variables;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;
import oracle.oats.scripting.modules.flexFT.api.elements.List;
import oracle.oats.scripting.modules.functionalTest.api.CellTest;
import oracle.oats.scripting.modules.functionalTest.api.TestOperator;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** Status messages sent to the Flex side, automation ids and values read from it, and table tests. */
class FlexFTMessagesTest {

	@Test
	void statusWithAmpersandIsWellFormed() {
		Element root = XMLUtil.loadXML(new FMSetStatus("Saving A & B <1>").toMessageXml(), FlexFTConstants.TAG_MESSAGE);
		assertNotNull(root);
		assertEquals("Saving A & B <1>", XMLUtil.getChild(root, "Status").getTextContent());
	}

	@Test
	void idWithAValueWithoutTypeIsInvalid() {
		AutomationId id = new AutomationId("automationName{f1}automationClassName{FlexTextArea string}");
		assertFalse(id.isValid());
		assertNull(id.getInnerAutomationName());
	}

	@Test
	void aTableTestOfTwoCellsIsRecordedAsOneStep() throws Exception {
		final IteratingVUser vu = new IteratingVUser();
		vu.settings = new VUserSettings();
		vu.variables = new Variables();
		vu.databank = new Databank(null, vu);
		final int[] ends = {0};
		FlexFTService service = new FlexFTService() {
			public IteratingVUser getVU() { return vu; }
			public int getEventTimeOut() { return 0; }
			public String transform(String s) { return s; }
		};
		List list = new List(service, 1, "/web:window/flex:list") {
			protected String[] ExecuteJavascriptFunction(String jsFunction, String methodName, Object... funcargs) {
				return jsFunction.equals("webdomflex_getTableDimensions") ? new String[] {"0", "", "1", "2"}
					: new String[] {"0", "", "a", "b"};
			}
			protected void onEndAction() {
				ends[0]++;
			}
		};
		list.verifyCells("cells", new CellTest[] {new CellTest(1, 1, "a", TestOperator.StringExact), new CellTest(1, 2, "b", TestOperator.StringExact)});
		assertEquals(1, ends[0]);
	}

	@Test
	void aStoredStringValueReadsBack() {
		String xml = FlexUtil.valueToXmlDoc("Smith", FlexUtil.TAG_PARAMS);
		assertEquals("Smith", FlexUtil.valueFromXmlDoc(xml, FlexUtil.TAG_PARAMS));
		xml = FlexUtil.valueToXmlDoc("Ann & Bob", FlexUtil.TAG_PARAMS);
		assertEquals("Ann & Bob", FlexUtil.valueFromXmlDoc(xml, FlexUtil.TAG_PARAMS));
	}

	@Test
	void aStoredNumberAndFlagReadBack() {
		Object[] values = {5, true};
		String xml = FlexUtil.valueToXmlDoc(values, FlexUtil.TAG_PARAMS);
		assertArrayEquals(values, (Object[])FlexUtil.valueFromXmlDoc(xml, FlexUtil.TAG_PARAMS));
	}
}
