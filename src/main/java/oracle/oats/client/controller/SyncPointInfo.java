package oracle.oats.client.controller;

import java.io.Serializable;

/**
 * A synchronization point of a script: a named place where virtual users wait for each other.
 */
public class SyncPointInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private int timeout;

	/** Seconds a user waits at the point before it goes on. */
	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/** Same synchronization point: same name and timeout. */
	public boolean isEquivalentTo(SyncPointInfo other) {
		return other != null && timeout == other.timeout
				&& (name == null ? other.name == null : name.equals(other.name));
	}
}
