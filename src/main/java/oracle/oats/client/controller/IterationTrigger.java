package oracle.oats.client.controller;

import java.io.Serializable;

import oracle.oats.exception.OperationFailedException;

/**
 * Controller specific definition of an IterationTrigger
 * 
 * 
 */
public class IterationTrigger implements ITrigger, Serializable {
	/**
	 * The serial version id for class IterationTrigger.
	 */
	static final long serialVersionUID = 1L;

	/**
	 * all iterations.
	 */
	private int m_iterations = -1;

	/**
	 * Gets the iterations.
	 * 
	 * @return The iterations.
	 */
	public int getIterations() {
		// The default of -1 marks "all iterations"; any positive count is stored as given.
		return m_iterations;
	}

	/**
	 * Sets the iterations.
	 * 
	 * @param iterations
	 *            The iterations to set.
	 */
	public void setIterations(int iterations) {
		m_iterations = iterations;
	}

	@Override
	public TriggerType getTriggerType() {
		return ITrigger.TriggerType.AFTER_ITERATION;
	}

	@Override
	public void setTriggerType(TriggerType type)
			throws OperationFailedException {
		// The type is fixed at AFTER_ITERATION. Any other value throws and nothing is changed.
		if (type != ITrigger.TriggerType.AFTER_ITERATION) {
			throw new OperationFailedException(
					"Iteration trigger must be of type AFTER_ITERATION.");
		}
	}

	@Override
	public ITrigger copy() {
		// Only the iteration count is state, so this copy is complete.
		IterationTrigger temp = new IterationTrigger();
		temp.m_iterations = m_iterations;
		return temp;
	}

}
