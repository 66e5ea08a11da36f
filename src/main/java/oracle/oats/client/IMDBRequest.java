package oracle.oats.client;

import java.io.Serializable;

import javax.ejb.MessageDrivenContext;
import javax.jms.Message;

/** A request that a message-driven bean receives as an object message and runs on itself. */
public interface IMDBRequest extends Serializable {
	void invoke(Object mdb, Message message, MessageDrivenContext context) throws Exception;
}
