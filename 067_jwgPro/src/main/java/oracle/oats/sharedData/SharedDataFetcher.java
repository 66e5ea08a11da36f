package oracle.oats.sharedData;

import java.util.concurrent.LinkedBlockingQueue;

import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * The client side of the shared data service: it keeps the service's address and sign-in for
 * the encrypted connection, and takes the service's reply messages as they arrive.
 */
public class SharedDataFetcher implements ISharedDataFetcher, MessageListener {

	private String address;
	private String userName;
	private String password;
	private final LinkedBlockingQueue<Message> replies = new LinkedBlockingQueue<Message>();

	/** Sets where the shared data service is and how to sign in to it. */
	public void setOatsEncryption(String address, String userName, String password) throws SharedDataException {
		if (address == null || address.length() == 0)
			throw new SharedDataException("No shared data service address");
		this.address = address;
		this.userName = userName;
		this.password = password;
	}

	public String getAddress() {
		return address;
	}

	public String getUserName() {
		return userName;
	}

	protected String getPassword() {
		return password;
	}

	/** Keeps a reply of the service for the request waiting on it. */
	public void onMessage(Message message) {
		replies.offer(message);
	}

	/** The oldest reply not yet taken, or null. */
	protected Message pollReply() {
		return replies.poll();
	}
}
