// Stand-in for the monitoring agent SDK (fetchlet data collection); the agent is not part of this program.
package oracle.sysman.emSDK.agent.datacollection;

import java.util.ArrayList;
import java.util.List;

import oracle.sysman.emSDK.agent.datacollection.collectionvalue.CollectionValue;

/** One row of a collection: a value per column index (unset columns are null). */
public class CollectionRow {

	private final List<CollectionValue> values = new ArrayList<CollectionValue>();

	public void setCollectionColumn(CollectionValue value, int index) {
		while (values.size() <= index)
			values.add(null);
		values.set(index, value);
	}

	public CollectionValue getCollectionValueIdx(int index) {
		return index < values.size() ? values.get(index) : null;
	}
}
