package oracle.oats.ejb;

import java.io.Serializable;

import javax.jms.Message;

/** A message that processes itself on its receiver and carries its own response. */
public interface ISelfServiceMessage extends Serializable {
	void invoke(IMessageConsumer consumer, Message message) throws Exception;

	ISelfServiceMessage getResponseMessage();

	String getTaskID();

	void setThrowable(Throwable throwable);

	Throwable getThrowable();

	void setErrorString(String error);

	String getErrorString();
}
