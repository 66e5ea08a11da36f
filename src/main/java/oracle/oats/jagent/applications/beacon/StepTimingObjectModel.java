package oracle.oats.jagent.applications.beacon;

import java.util.ArrayList;
import java.util.HashMap;

public class StepTimingObjectModel {
	private HashMap <String, StepTimingObject> m_model;
	private ArrayList <StepTimingObject> m_list; //to satisfy insertion order
	
	/**
	 * Package-private, so models are built only within this package.
	 */
	StepTimingObjectModel() {
		m_model = new HashMap <String, StepTimingObject>();
		m_list = new ArrayList <StepTimingObject>();
	}
	
	public void put(StepTimingObject timingObj) {
		// The list check uses object equality, so the same object put twice is ignored.
		if (m_list.contains(timingObj)) {
			return; //already in the tree
		} else {
			// A different object with the same guid replaces the earlier one in both map and list,
			// keeping them in step and the newer object last in order.
			if (m_model.containsKey(timingObj.getGuidStr())) {
				//replace an earlier object with the same guid
				m_list.remove(m_model.get(timingObj.getGuidStr()));
				m_model.remove(timingObj.getGuidStr());
			}
			m_list.add(timingObj);
			m_model.put(timingObj.getGuidStr(), timingObj);
		}
	}
	
	public StepTimingObject findByGuid(String guid) {
		return m_model.get(guid);
	}
	
	/**
	 * Links every object to its parent in insertion order and returns the last object with no
	 * parent guid, or null if every object has one.
	 */
	public StepTimingObject buttomUpModel() {
		//build the model 'from' the bottom 'up'
		StepTimingObject root = null;
		for (StepTimingObject to : m_list) { //now add the children to parent
			to.addToParentStep(this);
			if (to.getParentGuidStr() == null) {
				root = to;
			}
		}		
		
		return root;
	}
	
}
