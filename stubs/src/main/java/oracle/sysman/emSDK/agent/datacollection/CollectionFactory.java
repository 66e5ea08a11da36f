// Stand-in for the monitoring agent SDK (fetchlet data collection); the agent is not part of this program.
package oracle.sysman.emSDK.agent.datacollection;

/** Makes the results and rows that a fetchlet or metric builder hands back to the agent. */
public class CollectionFactory {

	public CollectionResult newTableCollectionResult() {
		return new CollectionResult();
	}

	public CollectionResult newRawCollectionResult() {
		return new CollectionResult();
	}

	public CollectionRow newCollectionRow() {
		return new CollectionRow();
	}
}
