package oracle.oats.utilities;

/**
 * An object shared by several users that counts them: each user adds a reference and drops it
 * when done, and the owner closes the object when the count is back to 0.
 */
public abstract class ReferencableObject {
	private int m_referenceCount;

	public synchronized void addReference() {
		m_referenceCount++;
	}

	/** Drops one reference; the count does not go below 0. */
	public synchronized void decReference() {
		if (m_referenceCount > 0)
			m_referenceCount--;
	}

	public synchronized int getReferenceCount() {
		return m_referenceCount;
	}
}
