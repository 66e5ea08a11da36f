/*
 * Forwards result-model change notifications to a remote controller. Each callback wraps the
 * change in a ResultChangeEvent and sends it at once on the calling thread. The events carry only
 * the dirty flag, element ids or the attribute name, so old and new attribute values are never
 * sent.
 */
package oracle.oats.scripting.modules.basic.api.internal.result;

import oracle.oats.jagent.scripting.RemoteController;
import oracle.oats.jagent.scripting.messages.events.ResultChangeEvent;
import oracle.oats.scripting.models.ChangeListenerAdapter;
import oracle.oats.scripting.models.ModelElement;

import org.apache.log4j.Logger;

public class ResultModelChangeListener extends ChangeListenerAdapter 
{
	private final RemoteController m_remoteController; 
	private static final Logger m_logger = Logger.getLogger(ResultModelChangeListener.class);

	public ResultModelChangeListener(RemoteController remoteController) 
	{
		m_remoteController = remoteController;
	}

	public void onModelDirtyChanged(boolean isDirty)
	{
		ResultChangeEvent.ModelDirtyChanged change = new ResultChangeEvent.ModelDirtyChanged(isDirty);
		try
		{
			m_remoteController.sendEventMessage(new ResultChangeEvent(change));
		}
		catch(Exception ex)
		{
			// Send failures are logged and swallowed, so a failed send never throws back into the
			// model code that fired the notification.
			m_logger.error("ResultChangeEvent serialize error", ex);
		}
	}
	
	public void onAttributeValueChanged(ModelElement element, String attrName, Object newValue, Object oldValue)
	{
		ResultChangeEvent.AttributeValueChanged change = new ResultChangeEvent.AttributeValueChanged(element.getId(), attrName);
		try
		{
			m_remoteController.sendEventMessage(new ResultChangeEvent(change));
		}
		catch(Exception ex)
		{
			m_logger.error("ResultChangeEvent serialize error", ex);
		}
	}

	
	public void onChildElementAdded(ModelElement newElement, ModelElement beforeElement)
	{
		// A null beforeElement is sent as id -1, so the event always carries two integer ids.
		ResultChangeEvent.ChildElementAdded childAdded = new ResultChangeEvent.ChildElementAdded(newElement.getId(), beforeElement != null ? beforeElement.getId() : -1);
		try
		{
			m_remoteController.sendEventMessage(new ResultChangeEvent(childAdded));
		}
		catch(Exception ex)
		{
			m_logger.error("ResultChangeEvent serialize error", ex);
		}		
	}
}
