/*
 * Callback that receives each control message sent by the remote controller.
 */
package oracle.oats.jagent.scripting;

import oracle.oats.jagent.scripting.messages.IEventMessage;

public interface IControllerListener {

	void onEvent(IEventMessage msg);

}
