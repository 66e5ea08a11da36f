/*
 * Merges consecutive recorder queue items from the same event source as the item it was built
 * with, and commits once another source appears.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

public 	class CumulativeEventPosition extends CumulativeEvent
{
	public CumulativeEventPosition(RecQueueItem item)
			throws Exception
	{
		super(item);
	}

	@Override
	protected Decision consider(RecQueueItem recItem)
	{
		if (recItem == null)
		{
			return Decision.DONOTCARE;		
		}
		
		// Sources are compared by reference, so only the identical component counts as the same
		// source.
		if (recItem.event.getSource() != m_recItem.event.getSource())
		{
			m_state = State.COMMIT;
			return Decision.DONOTCARE;
		}
		
		return Decision.CONSUME;
	}
	
}
