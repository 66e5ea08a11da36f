package oracle.oats.scripting.models;

import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.editpolicy.RecordedModelEditPolicy;

/**
 * Represents data model for recorded events.
 * The model stores recorded elements (RecordedElement) organized into a tree structure.
 * Each element represents a recorded event.
 *
 */

public class RecordedModel extends Model{
	
	/** 
	 * Gets edit policy registered with the model. Edit policy implements logic for model modifications.
	 * 
	 *  @return edit policy instance. 
	 */
	@Override
	public IEditPolicy getEditPolicy(){
		// Created lazily on first request and cached; later calls return the same policy.
		if (m_editPolicy == null){
			RecordedModelEditPolicy edPolicy = new RecordedModelEditPolicy();
			// just create the default edit policy...
			edPolicy.init(this);
			m_editPolicy = edPolicy;
		}
		return m_editPolicy;
	}
	
	/** 
	 * Constructor. 
	 * @param  modelStore model persistence.
	 * @param changeListener model change listener.
	 */
	public RecordedModel(IModelStore modelStore, IChangeListener changeListener){
		// The cast holds because the delegated constructor always installs a
		// CompositeModelChangeListener.
		this(modelStore);
		((CompositeModelChangeListener)getChangeListener()).addListener(changeListener);
	}
	
	/**
	 * Constructor. 
	 * @param modelStore model persistence.
	 */
	public RecordedModel(IModelStore modelStore){
		// This literal must equal RecordedElement.class.getName(), the type string RecordedElement
		// uses, for root and element types to agree.
		super(modelStore, new ModelElementType("oracle.oats.scripting.models.RecordedElement"),
				new CompositeModelChangeListener());
		
	}
}
