/*
 * Holds one recorded event along with its event id, action name and event object, plus an optional
 * test object and top component node; the package-private next field can link it to another item.
 */
package oracle.oats.scripting.modules.applet2.helper.recorder;

import java.util.EventObject;

import oracle.oats.scripting.modules.applet2.common.api.types.JavaCompInfoNode;
import oracle.oats.scripting.modules.applet2.common.api.types.JavaTestObject;
import oracle.oats.scripting.modules.applet2.helper.observer.EventId;

public class RecQueueItem 
{
	RecQueueItem next;
	public EventId eventId;
	public String action;
	public EventObject event;
	public JavaTestObject testObject;
	public JavaCompInfoNode topNode;
	/**
	 * Starts false for every new item; nothing in this class changes it.
	 */
	public boolean preFilterAccepted = false;
	
	public RecQueueItem(EventId eventID, String action, EventObject eventObj,
			JavaTestObject testObject,
			JavaCompInfoNode node)
	{
		this.eventId = eventID;
		this.action = action;
		this.event = eventObj;
		this.testObject = testObject;
		this.topNode = node;
	}
	
	public RecQueueItem(EventId eventID, String action, EventObject object)
	{
		// Leaves testObject and topNode null.
		this(eventID, action, object, null, null);
	}
}
