package oracle.apps.ast.hGrid;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;

/** The hierarchical grid bean as a form drives it: header, rows by depth, the current record and cell values back. */
class HGridBeanTest {

	static {
		System.setProperty("java.awt.headless", "true");
	}

	private final Map<String, Object> props = new HashMap<String, Object>();
	private final List<String> events = new ArrayList<String>();
	private final OTSHGridContainer bean = new OTSHGridContainer();
	private final ID command = ID.registerProperty("COMMAND");

	HGridBeanTest() {
		bean.init(new IHandler() {
			public boolean setProperty(ID id, Object value) {
				props.put(id.getName(), value);
				return true;
			}

			public Object getProperty(ID id) {
				return props.get(id.getName());
			}
		});
		bean.addCustomListener(e -> events.add(e.getCustomEventName().getName()));
	}

	private void row(int depth, String... values) {
		bean.setProperty(command, "START_ROW");
		bean.setProperty(ID.registerProperty("ROW_DEPTH"), Integer.valueOf(depth));
		for (String v : values)
			bean.setProperty(ID.registerProperty("NEXT_COLUMN"), v);
		bean.setProperty(command, "END_ROW");
	}

	private String cell(String colRow) {
		bean.setProperty(ID.registerProperty("OTS_HGRID_CELL_DATA"), colRow);
		return (String) props.get("VALUE");
	}

	@Test
	void fillsTheGridAndAnswersTheCurrentRecordAndCells() {
		bean.setProperty(command, "START_HEADER");
		bean.setProperty(ID.registerProperty("NEXT_COLUMN_HEADER"), "Name");
		bean.setProperty(ID.registerProperty("NEXT_COLUMN_HEADER"), "City");
		bean.setProperty(command, "END_HEADER");
		row(0, "Acme", "Oslo");
		row(1, "Acme East", "Bergen");
		row(0, "Bolt", "Rome");
		// the first row becomes the current record and its values go to the form
		assertEquals("OTS_HGRID_WHEN_NEW_RECORD_INSTANCE", events.get(0));
		assertEquals("1", props.get("CURRENT_RECORD"));
		assertEquals("Acme", props.get("VALUE1"));
		assertEquals("Oslo", props.get("VALUE2"));
		assertEquals("Acme East", cell("0#1"));
		assertEquals("Rome", cell("1 2"));
		assertEquals("OTS_HGRID_CELL_DATA", events.get(events.size() - 1));
	}

	@Test
	void aRowBeforeTheHeaderIsReportedAsAnException() {
		row(0, "Acme");
		assertEquals("EXCEPTION", events.get(0));
	}
}
