package oracle.oats.scripting.modules.adf;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Arrays;
import java.util.Map;

import oracle.oats.scripting.modules.adf.api.elements.ADFCommandButton;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.HTMLElement;

import org.junit.jupiter.api.Test;

/** ADF page elements reporting the attributes recorded for them. */
class ADFElementsTest {

	@Test
	void aCommandButtonReportsItsRecordedTextAndDisabledState() throws Exception {
		ADFCommandButton button = new ADFCommandButton();
		HTMLElement element = new HTMLElement();
		element.addAttribute("id", "cb1");
		button.setHTMLElement(element);
		button.setCustomAttributes(Arrays.asList("cb1", "Save", "false"));
		Map<String, String> attributes = button.getAttributes();
		assertEquals("Save", attributes.get("text"));
		assertEquals("false", attributes.get("disabled"));
	}
}
