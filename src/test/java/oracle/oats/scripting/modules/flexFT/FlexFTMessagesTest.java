package oracle.oats.scripting.modules.flexFT;

import static org.junit.jupiter.api.Assertions.*;

import oracle.oats.scripting.modules.flexFT.common.api.internal.FlexFTConstants;
import oracle.oats.scripting.modules.flexFT.common.api.internal.messaging.FMSetStatus;
import oracle.oats.scripting.modules.flexFT.common.api.internal.paths.AutomationId;
import oracle.oats.scripting.modules.flexFT.common.api.internal.utilities.XMLUtil;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/** Status messages sent to the Flex side and automation ids read from it. */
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
}
