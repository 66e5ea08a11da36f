/*
 * Default component service built without reflection. Its constructor sets the message handler,
 * registering itself as the handler's listener, and then the VUser.
 */
package oracle.oats.scripting.modules.applet2.api.compSrvc;

import oracle.oats.scripting.modules.applet2.common.api.communication.SocketMessageHandler;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;

/**
 * A class representing Default component service.<br/>
 *
 */
public class DefaultComponentService extends AbstractComponentService {
	public DefaultComponentService(SocketMessageHandler messageHandler, IteratingVUser vUser) {
		setSocketMessageHandler(messageHandler);
		setVUser(vUser);
	}
}
