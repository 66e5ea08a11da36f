// Stand-in for the monitoring agent SDK (fetchlet data collection); the agent is not part of this program.
package oracle.sysman.emSDK.agent.datacollection.collectionvalue;

public class CollectionStringValue extends CollectionValue {

	private final String value;

	public CollectionStringValue(String value) {
		this.value = value;
	}

	public String toString() {
		return value;
	}
}
