package oracle.oats.scripting.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.oats.client.script.AssetSearchKey;
import oracle.oats.client.script.IAsset;
import oracle.oats.scripting.models.editpolicy.IEditPolicy;
import oracle.oats.scripting.models.editpolicy.StepModelEditPolicy;
import oracle.oats.scripting.modules.Modules;

/**
 * Represents a model composed of model elements which represent step's in a test session.
 */
public class StepModel extends Model {
	/** Iterate step active section */
	private StepElement m_iterateElement;

	/** Initialize step active section */
	private StepElement m_initializeElement;

	/** Finalize step active section */
	private StepElement m_finishElement;

	/** Active Section */
	private String m_activeSection;

	/** Modules associated with this model */
	private Modules m_modules;

	/** The recorded model the model is built from */
	private RecordedModel m_recordedModel;
	
	/**
	 * A map of all the bound assests being used in a step model. The purpose of this hashtable is to maintain a record
	 * of bound anchor being used so that if they are changed when this model is open then the changes will be reflected
	 * in this model.
	 */
	private Map<AssetSearchKey, List<StepElement>> boundInQuestionMap = new HashMap<AssetSearchKey, List<StepElement>>();
	
	/** Default active section name */
	private static final String DEFAULT_ACTIVE_SECTION = "Run";

	/**
	 * Construct an instance of the step model using the specified model store and modules.
	 * 
	 * @param modelStore
	 *        serves as the persistence provider for the model.
	 * @param modules
	 *        provides the modules associated with the recorded model.
	 * @param listener
	 *        model change listener that will be notified upon model changes.
	 */
	public StepModel(IModelStore modelStore, Modules modules, IChangeListener listener) {
		// The two-argument constructor passes a CompositeModelChangeListener to super. This cast
		// and the one in setActiveSection rely on that.
		this(modelStore, modules);
		((CompositeModelChangeListener) getChangeListener()).addListener(listener);
	}

	/**
	 * Construct an instance of the step model using the specified model store and modules.
	 * 
	 * @param modelStore
	 *        serves as the persistence provider for the model.
	 * @param modules
	 *        provides the modules associated with the recorded model.
	 */
	public StepModel(IModelStore modelStore, Modules modules) {
		// Uses the same type name as StepElement.ELEMENT_TYPE.
		super(modelStore, new ModelElementType(StepElement.class.getName()), new CompositeModelChangeListener());
		m_modules = modules;
		// Installs a default BaseStepModelCursor for this model.
		m_cursorProvider = new StepModelCursorProvider(this);
		m_activeSection = DEFAULT_ACTIVE_SECTION;
	}

	/**
	 * Get the "iterate" method for this step model
	 * 
	 * @return the "iterate" method
	 */
	public StepElement getIterateElement() {
		return m_iterateElement;
	}

	/**
	 * Get the "finish" method for this step model
	 * 
	 * @return the "finish" method
	 */
	public StepElement getFinishElement() {
		return m_finishElement;
	}

	/**
	 * Sets the iterate element holding the iterate code region of the model. This value should rarely be set except
	 * when iteration elements are added to the model.
	 * 
	 * @param element
	 *        holding the iterate code region.
	 */
	public void setIterateElement(StepElement element) {
		m_iterateElement = element;
	}

	/**
	 * Get the "initialize" method for this step model
	 * 
	 * @return the "initialize" method
	 */
	public StepElement getInitializeElement() {
		return m_initializeElement;
	}

	/**
	 * Sets the initialize element holding the initialize code region of the model. This value should rarely be set
	 * except when initialize elements are added to the model.
	 * 
	 * @param element
	 *        holding the initialize code region.
	 */
	public void setInitializeElement(StepElement element) {
		m_initializeElement = element;
	}

	@Override
	public IEditPolicy getEditPolicy() {
		// Created on the first call and then reused, so init runs once per model.
		if (m_editPolicy == null) {
			StepModelEditPolicy edPolicy = new StepModelEditPolicy();
			edPolicy.init(this);
			m_editPolicy = edPolicy;
		}
		return m_editPolicy;
	}

	@Override
	public boolean isValid() {
		// The model is valid only when its store is valid and a recorded model has been attached.
		if (getModelStore().isValid() && m_recordedModel != null) {
			return true;
		}
		return false;
	}

	/**
	 * Modules associated with this step model
	 * 
	 * @return the modules associated with the model
	 */
	public Modules getModules() {
		return m_modules;
	}

	public void setModules(Modules modules) {
		m_modules = modules;
	}

	public void setFinishElement(StepElement stepElement) {
		m_finishElement = stepElement;
	}

	public void setRecordedModel(RecordedModel model) {
		m_recordedModel = model;
	}

	public RecordedModel getRecordedModel() {
		return m_recordedModel;
	}

	public void resetActiveSection() {
		setActiveSection(DEFAULT_ACTIVE_SECTION);
	}

	public String getActiveSection() {
		if (m_activeSection == null) {
			// A null section is restored to "Run", which also notifies the listener.
			resetActiveSection();
		}
		return m_activeSection;
	}

	public void setActiveSection(String section) {
		// The listener gets the new section first, then the previous one. It is notified even when
		// the section does not change.
		String inactiveSection = m_activeSection;
		m_activeSection = section;
		((CompositeModelChangeListener) getChangeListener()).onActiveSectionChanged(m_activeSection, inactiveSection);
	}

	/**
	 * Adds the alias (text with quotes) representing a bound asset in the provided element to the bound elements map.
	 * 
	 * @param elem
	 *        containing the asset search key.
	 */
	public void addBoundElementInQuestion(StepElement elem, String alias, IAsset.Type assetType) {
		AssetSearchKey key = new AssetSearchKey(alias, assetType);

		// Every access to the map synchronizes on the map itself.
		synchronized (boundInQuestionMap) {
			List<StepElement> list = boundInQuestionMap.get(key);
			if (list == null) {
				list = new ArrayList<StepElement>();
				boundInQuestionMap.put(key, list);
			}
			// contains compares with equals by a linear scan, so each element appears at most once
			// per key.
			if(!list.contains(elem)) //avoid adding the same element twice
			{
				list.add(elem);
			}
		}
	}

	/**
	 * Gets a map of bound assets by asset search key to a list of step elements containing the assets.
	 * 
	 * @return an unmodifiable collection of the map containing the hashtable of bound assets.
	 */
	public Map<AssetSearchKey, List<StepElement>> getBoundElementsInQuestion() {
		synchronized (boundInQuestionMap) {
			// The result is a view, not a copy. The lock covers only creating it; later reads
			// reach the live map, and the lists inside stay modifiable.
			return Collections.unmodifiableMap(boundInQuestionMap);
		}
	}
	
	/**
	 * Clears the map of bound elements.
	 */
	public void cleanBoundElementsInQuestion(){
		synchronized (boundInQuestionMap) {
			Collection<List<StepElement>> values = boundInQuestionMap.values();
			// Each list is emptied before the map is cleared, so lists callers obtained earlier
			// through the view become empty too.
			for (List<StepElement> list : values){
				list.clear();
			}
			boundInQuestionMap.clear();
		}
	}
}
