package oracle.oats.scripting.modules.formsFT.helper.action;

/**
 * 
 * This class defines behaviors of block scroller actions that are monitored to
 * record the data
 * 
 * @see oracle.forms.handler.BlockScroller
 * 
 * @see oracle.oats.scripting.modules.formsFT.helper.action.AbstractAction
 * 
 */
public class BlockScrollerAction extends AbstractAction {
	/**
	 * Defines the scrollDown() action to record
	 * 
	 * @see oracle.forms.handler.BlockScroller
	 * 
	 */
	public static class ScrollDownAction extends BlockScrollerAction {
		/**
		 * Renders the recorded call as script text, with no arguments.
		 */
		@Override
		public String toString() {
			return "scrollDown()";
		}

	}

	/**
	 * Defines the scrollUp() action to record
	 * 
	 * @see oracle.forms.handler.BlockScroller
	 * 
	 */
	public static class ScrollUpAction extends BlockScrollerAction {
		/**
		 * Renders the recorded call as script text, with no arguments.
		 */
		@Override
		public String toString() {
			return "scrollUp()";
		}

	}

	/**
	 * Defines the scrollTo(rowNumber) action  to record
	 * 
	 * @see oracle.forms.handler.BlockScroller
	 * 
	 */
	public static class ScrollToAction extends BlockScrollerAction {
		/**
		 * Needs a non-null value at index 0; the listener stores the scroll target there before
		 * returning the action.
		 */
		@Override
		public String toString() {
			// The row value is quoted as a string in the generated call, whatever its runtime
			// type.
			return "scrollTo(\"" + getValue(0).toString() + "\")";
		}

	}
	
}
