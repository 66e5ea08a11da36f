// Stand-in for the monitoring agent SDK (fetchlet data collection); the agent is not part of this program.
package oracle.sysman.emSDK.agent.datacollection.collectionvalue;

/** A collected value; its text is what the agent uploads. */
public abstract class CollectionValue {

	public abstract String toString();
}
