package oracle.oats.scripting.modules.formsFT.helper.action;

import java.util.LinkedList;
import java.util.List;

import oracle.oats.scripting.modules.formsFT.helper.test.TestComponent;

/**
 * This is the base class for actions.<br>
 * An action is a user interaction with a Forms application such as<br>
 * - a mouse click<br>
 * - the selection in a combobox<br>
 * - the input in a textfield<br>
 */
public abstract class AbstractAction {

	/**
	 * The component that is the target of the recorded action.
	 */
	protected TestComponent testComponent;

	/**
	 * The list of values (if any) for this action.
	 */
	protected final List values = new LinkedList();

	/**
	 * The delay between having played the recentlyPlayedAction 
	 * and this action.
	 */
	protected int delay;

	/**
	 * Indicates whether or not this action was recorded
	 */
	public boolean recorded;

	/**
	 * Indicates wether this action is kept in the outQueue
	 */
	public boolean keptInBuffer;
	
	/**
	 * Indicate whether this action has to be recorded immediately
	 */
	public boolean recordNow = true;
	
	/**
	 * Set a value for the play back
	 * @param index
	 * @param value
	 */
	public void setValue(int index, Object value){
		// Indices past the end are padded with null entries first, so List.set never throws and
		// gaps read back as null. For example, setValue(2, v) on an empty list adds nulls at 0, 1
		// and 2, then replaces index 2 with v.
		if(values.size() <= index){
			for(int i = values.size(); i <= index; i++){
				values.add(i, null);
			}
		}
		values.set(index, value);
	}
	
	/**
	 * Get all the values of this action
	 * @return
	 */
	public List getValues(){
		// Returns the live list itself, so changes made by the caller alter this action's values.
		return values;
	}
	
	/**
	 * Get a value of this action
	 * @param i of the value
	 * @return 
	 */
	public Object getValue(int i){
		// An index past the end yields null instead of throwing. A negative index still reaches
		// List.get and throws.
		if(values.size() > i){
			return values.get(i);
		}
		return null;
	}
	
	/**
	 * Set the testComponent of this action
	 * @param testComponent
	 */
	public void setTestComponent(TestComponent testComponent){
		// Listeners set the component right after building the action. The toString methods of
		// subclasses read only the values list.
		this.testComponent = testComponent;
	}

	/**
	 * Get the testComponent of this action
	 * @return
	 */
	public TestComponent getTestComponent() {
		return testComponent;
	}
	
	/**
	 * Set the delay between this action and its predecessor.
	 * @param delay
	 */
	public void setDelay(int delay){
		this.delay = delay;
	}
	
	/**
	 * Get the delay between this action and its predecessor.
	 * @return
	 */
	public int getDelay(){
		return delay;
	}

}
