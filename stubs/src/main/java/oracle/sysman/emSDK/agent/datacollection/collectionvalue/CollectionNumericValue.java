// Stand-in for the monitoring agent SDK (fetchlet data collection); the agent is not part of this program.
package oracle.sysman.emSDK.agent.datacollection.collectionvalue;

public class CollectionNumericValue extends CollectionValue {

	private final double value;

	public CollectionNumericValue(double value) {
		this.value = value;
	}

	public String toString() {
		return value == Math.rint(value) && !Double.isInfinite(value) ? Long.toString((long) value) : Double.toString(value);
	}
}
