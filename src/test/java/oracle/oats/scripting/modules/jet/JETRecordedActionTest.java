package oracle.oats.scripting.modules.jet;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import oracle.oats.scripting.modules.jet.api.elements.BaseJETComponent;
import oracle.oats.scripting.modules.jet.api.elements.JETListView;
import oracle.oats.scripting.modules.jet.api.elements.JETSelect;
import oracle.oats.scripting.modules.jet.api.elements.JETTable;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMAction;

/**
 * Turning a recorded component event into a script step: an event whose custom attributes lack
 * the values the step needs records no step, rather than a step without its values.
 */
class JETRecordedActionTest {

	static DOMAction recorded(BaseJETComponent component, String type, List<String> attributes) {
		component.setCustomAttributes(attributes);
		DOMAction event = new DOMAction();
		event.setType(type);
		return component.createCustomAction(event);
	}

	@Test
	void anEventWithoutItsValuesRecordsNoStep() {
		List<String> none = Collections.<String>emptyList();
		assertNull(recorded(new JETSelect(), "Custom_ojoptionchange", none));
		assertNull(recorded(new JETListView(), "Custom_ojoptionchange", none));
		assertNull(recorded(new JETTable(), "Custom_ojoptionchange", Arrays.asList("currentRow")));
		// with its values the event still records its step
		DOMAction rows = recorded(new JETTable(), "Custom_ojoptionchange", Arrays.asList("currentRow", "2,5"));
		assertNotNull(rows);
		assertEquals("selectRowByIndices", rows.getMethodName());
	}
}
