// Stand-in for the monitoring agent SDK (fetchlet data collection); the agent is not part of this program.
package oracle.sysman.emSDK.agent.datacollection;

import java.util.ArrayList;
import java.util.List;

/** The rows of one collection, in the order they were added. */
public class CollectionResult {

	private final List<CollectionRow> rows = new ArrayList<CollectionRow>();

	public void addCollectionRow(CollectionRow row) {
		rows.add(row);
	}

	/** For the agent that reads the result. */
	public List<CollectionRow> getCollectionRows() {
		return rows;
	}

	/** The rows, in the order they were added. */
	public java.util.Iterator<CollectionRow> getCollectionRow() {
		return rows.iterator();
	}
}
