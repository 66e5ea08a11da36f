package oracle.oats.client.controller;

import oracle.oats.utilities.serialization.AbstractConstantEnum;
import oracle.oats.exception.OperationFailedException;

/**
 * A trigger condition used by the controller to start, ramp or stop virtual
 * users.
 * 
 * 
 */
public interface ITrigger {
	/**
	 * Gets the trigger type.
	 * 
	 * @return The trigger type.
	 */
	TriggerType getTriggerType();

	/**
	 * Sets the trigger type.
	 * 
	 * @param type
	 *            Trigger type to set.
	 * 
	 * @throws OperationFailedException
	 *             if the trigger type is invalid.
	 */
	void setTriggerType(TriggerType type) throws OperationFailedException;

	/**
	 * Gets a copy of this object. Does not do a deep copy. Any values that wish
	 * to be deep copied should do so in such object's copy() statement.
	 * 
	 * @return a new object with the same values as this object
	 */
	ITrigger copy();

	/**
	 * A list of all trigger types.
	 * 
	 * 
	 */
	public static final class TriggerType extends AbstractConstantEnum {
		/**
		 * The serial version Id for this class.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Start at Time.
		 */
		public static final TriggerType START_AT_TIME = new TriggerType();

		/**
		 * Start after Delay.
		 */
		public static final TriggerType START_AFTER_DELAY = new TriggerType();

		/**
		 * After Iteration.
		 */
		public static final TriggerType AFTER_ITERATION = new TriggerType();

		/**
		 * Periodic.
		 */
		public static final TriggerType PERIODIC = new TriggerType();

		/**
		 * Script Starts.
		 */
		public static final TriggerType SCRIPT_STARTS = new TriggerType();

		/**
		 * Script Stops.
		 */
		public static final TriggerType SCRIPT_STOPS = new TriggerType();

		/**
		 * Counter.
		 */
		public static final TriggerType COUNTER = new TriggerType();

		/**
		 * A trigger made of other triggers (CompositeTrigger).
		 */
		public static final TriggerType COMPOSITE = new TriggerType();
	};
}
