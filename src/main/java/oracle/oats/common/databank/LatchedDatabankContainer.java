package oracle.oats.common.databank;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Holds a databank object (provider, context or session) that one thread makes while others
 * wait for it: they get the object, or the error that making it ended in.
 */
public class LatchedDatabankContainer<T> {

	private final CountDownLatch latch = new CountDownLatch(1);
	private volatile T value;
	private volatile DatabankException error;

	/** Stores the object and wakes the waiting threads; gives the object. */
	public T set(T value) {
		this.value = value;
		latch.countDown();
		return value;
	}

	/** Stores the error the object could not be made for. */
	public void set(DatabankException error) {
		this.error = error;
		latch.countDown();
	}

	/** Waits at most the given time for the object; throws the stored error. */
	public T get(TimeUnit unit, long timeout) throws DatabankException {
		try {
			if (!latch.await(timeout, unit))
				throw new DatabankException(0, "Timed out waiting for the databank", new TimeoutException());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new DatabankException(9, e);
		}
		if (error != null)
			throw error;
		return value;
	}
}
