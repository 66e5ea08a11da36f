package oracle.oats.scripting.models;

import oracle.oats.scripting.models.expressions.Literal;
import oracle.oats.scripting.models.expressions.LiteralBoolean;

/**
 * RecordedElement Specific model element.
 * It is used for actions that were recorded for the step.
 *
 */
public class RecordedElement extends ModelElement {
	
	/** Recorded element type. */
	public static final ModelElementType ELEMENT_TYPE			= new ModelElementType(RecordedElement.class.getName());
	
	public static final String FIELD_TIMESTAMP_BEGIN 	= "tsBegin";
	public static final String FIELD_TIMESTAMP_END		= "tsEnd";
	
	// Attribute names
	private static final String FIELD_NOT_REVERTIBLE = "notRevertible";	
	
	/**
	 * Construct RecordedElement. 
	 * @param owningModel the model that owns the element.
	 * @param id element id.
	 */
	public RecordedElement(Model owningModel, int id){
		super(owningModel, id);
	}
	/**
	 * Construct RecordedElement.
	 * @param type element type.
	 * @param parentModel the model that owns the element. 
	 */
	public RecordedElement(ModelElementType type, Model parentModel){
		super(type, parentModel);
	}

	/**
	 * Construct RecordedElement.
	 * @param parentModel the model that owns the element. 
	 */
	public RecordedElement(Model parentModel){
		super(RecordedElement.ELEMENT_TYPE, parentModel);
	}
	
	/**
	 * Gets time stamp when the recording of the action started.
	 * 
	 * @return timestamp in ms.
	 */
	public long getTimestampBegin(){
		Long tsBegin = getLongAttr(FIELD_TIMESTAMP_BEGIN, 0L);
		return tsBegin.longValue();
	}
	
	/**
	 * Write timestamp value.
	 * @param tsBegin timestamp in ms.
	 */
	public void setTimestampBegin(long tsBegin){
		setAttribute(FIELD_TIMESTAMP_BEGIN, new Literal(Long.valueOf(tsBegin)));
	}

	/**
	 * Gets time stamp when the recording of the action finished.
	 * 
	 * @return timestamp in ms.
	 */
	public long getTimestampEnd(){
		Long tsEnd = getLongAttr(FIELD_TIMESTAMP_END, 0L);
		return tsEnd.longValue();
	}
	
	/**
	 * Write timestamp value.
	 * @param tsEnd timestamp in ms.
	 */
	public void setTimestampEnd(long tsEnd) {
		setAttribute(FIELD_TIMESTAMP_END, new Literal(Long.valueOf(tsEnd)));
	}

	/**
	 * Gets if the recorded action is considered as revertible. 
	 * Revertible means that the action can be undone.
	 * 
	 * @return true if action can be undone.
	 */
	public boolean isRevertible(){
		// The stored flag holds the revertible value itself despite its name; an element without
		// it is reported revertible.
		boolean nonrev = getBooleanAttr(FIELD_NOT_REVERTIBLE, true);
		return nonrev;
	}
	
	/**
	 * Marks recorded action as revertible or non-revertible.
	 * @param revertible boolean value
	 */
	public void setRevertible(boolean revertible){
		setAttribute(FIELD_NOT_REVERTIBLE, new LiteralBoolean(revertible));
	}

	/**
	 * Gets recording time in milliseconds.
	 * @return duration in ms.
	 */
	public long getDuration() {
		// Clamped so a missing or earlier end timestamp gives 0 rather than a negative duration.
		long duration = getTimestampEnd() - getTimestampBegin();
		return duration > 0 ? duration : 0; 
	}
}
