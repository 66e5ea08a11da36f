package oracle.oats.runitem.packageReader;

import oracle.oats.jagent.AbstractJavaAgent;
import oracle.oats.runitem.AbstractRunItem;

/**
 * Run item whose IRunItem_RunMe method does nothing. Subclass this class and override IRunItem_RunMe
 * with the logic you desire to run your script against the data package.
 */
public class SimpleRunItem extends AbstractRunItem {
	/**
	 * Deliberately empty so subclasses supply the run logic; calling it on this class directly has
	 * no effect.
	 */
	@Override
	public void IRunItem_RunMe(AbstractJavaAgent agent) throws Exception {
		// nothing to run by default
	}
}
