package oracle.oats.scripting.modules.datatable.common.api.poiwrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sheet names with the index each sheet had in its workbook, in the order they were added.
 */
class SheetMap extends LinkedHashMap<String, Integer> {

	private static final long serialVersionUID = 1L;

	public void addSheet(String sheetName, int index) {
		put(sheetName, index);
	}

	/** The index recorded for the sheet, or -1 when the sheet is not in the map. */
	public int getSheetIndex(String sheetName) {
		Integer index = get(sheetName);
		return index == null ? -1 : index;
	}

	/** A copy ordered by rising index, so that sheets put back in this order keep their places. */
	public SheetMap orderByIndex() {
		List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(entrySet());
		Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
			public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
				return a.getValue().compareTo(b.getValue());
			}
		});
		SheetMap ordered = new SheetMap();
		for (Map.Entry<String, Integer> entry : entries)
			ordered.addSheet(entry.getKey(), entry.getValue());
		return ordered;
	}
}
