package oracle.oats.jagent.ivus;

import oracle.oats.runitem.IRunItem;

/**
 * Lets the agent get the real IRunItem behind an agent item.
 */
public interface IAgentRunItem {
	
	/**
	 * This method should return the corresponding IRunItem so the Java Agent can run.
	 * @return IRunItem
	 */
	public IRunItem getRunItem();

}
