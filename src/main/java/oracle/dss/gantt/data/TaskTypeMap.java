package oracle.dss.gantt.data;

import java.util.HashMap;

/**
 * The <code>TaskTypeMap</code> maps tasktypes to collections of representations.
 * <p>
 * Note: if the default mapping is cleared, users are responsible for all mappings
 * for all task types it might use.
 */
public class TaskTypeMap {

    /**
     * The task constant string for a normal task.
     */
    public static final String NORMAL_TASK = "normal";

    /**
     * The task constant string for a summary task.
     */
    public static final String SUMMARY_TASK = "summary";

    /**
     * The task constant string for a milestone task.
     */
    public static final String MILESTONE_TASK = "milestone";

    /**
     * The task constant string for a variance task.
     */
    public static final String VARIANCE_TASK = "variance";

    /**
     * Adds a mapping between a tasktype and a collection of markers.
     *
     * @param key the tasktype
     * @param markerKeys a collection of marker keys
     */
    public void addType(Object key, Object[] markerKeys) {
	// The array is stored by reference, so changing its elements afterwards changes this mapping.
	// An existing tasktype key is replaced.
	m_map.put(key, markerKeys);
    }

    /**
     * Gets the collection of marker keys associated with a tasktype.
     *
     * @param key a tasktype
     * @return a collection of marker keys
     */
    public Object[] getType(Object key) {
	// Returns null for an unmapped tasktype.
	return (Object[])m_map.get(key);
    }

    /**
     * Removes a tasktype from the map.
     *
     * @param key the tasktype 
     */
    public Object[] removeType(Object key) {
	return (Object[])m_map.remove(key);
    }

   /**
     * Gets the default set of mappings.
     *
     * @return the default set of mappings
     */
    public static TaskTypeMap getDefault() {
	TaskTypeMap map = new TaskTypeMap();
	// The elements are MarkerMap keys, so they resolve only if the marker map in use still holds
	// them. A normal task draws its bar first and its progress second.
	map.addType(NORMAL_TASK, new Object[]{MarkerMap.NORMAL_BAR, MarkerMap.PROGRESS_BAR});
	map.addType(SUMMARY_TASK, new Object[]{MarkerMap.SUMMARY_BAR});
	map.addType(MILESTONE_TASK, new Object[]{MarkerMap.MILESTONE});
	// A variance task lists the baseline before the actual bar.
	map.addType(VARIANCE_TASK, new Object[]{MarkerMap.BASELINE_BAR, MarkerMap.ACTUAL_BAR});
	return map;
    }

    // private variables ------------------------------------------------------------------------//
    private HashMap	m_map = new HashMap();
}
