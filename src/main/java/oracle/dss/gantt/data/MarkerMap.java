package oracle.dss.gantt.data;

import java.awt.Color;
import java.util.HashMap;

/**
 * The <code>MarkerMap</code> maps representations, which are markers, 
 * associated with a tasktypes provided by the default tasktypes, or 
 * user extension of a tasktype representation.
 */
public class MarkerMap {

    /**
     * A marker representing a normal task.
     */
    public static final String NORMAL_BAR = "normal";

    /**
     * A marker representing a normal task's progress.
     */
    public static final String PROGRESS_BAR = "progress";

    /**
     * A marker representing a summary task.
     */
    public static final String SUMMARY_BAR = "summary";

    /**
     * A marker representing a milestone task.
     */
    public static final String MILESTONE = "milestone";

    /**
     * A marker representing an actual time of a variance task.
     */
    public static final String ACTUAL_BAR = "actual";

    /**
     * A marker representing a base time of a variance task.
     */
    public static final String BASELINE_BAR = "baseline";

    /**
     * Adds a mapping between the specified marker key and representation.
     *
     * @param key a marker key
     * @param marker a marker
     */
    public void addMarker(Object key, Marker marker) {
	// A key that is already present is replaced, so a caller can override a default marker by
	// adding under the same name.
	m_map.put(key, marker);
    }

    /**
     * Gets marker associated with the key.
     *
     * @param key a marker key
     * @return the marker or null if marker not found
     */
    public Marker getMarker(Object key) {
	// The cast is unchecked at insert time, but addMarker only accepts Marker values, so it cannot
	// fail.
	return (Marker)m_map.get(key);
    }

    /**
     * Removes a marker from the map.
     *
     * @param key the marker key
     */
    public Marker removeMarker(Object key) {
	// Returns the removed marker, or null if the key had no mapping.
	return (Marker)m_map.remove(key);
    }

    /**
     * Gets the default marker map.
     *
     * @return the default marker map
     */
    public static MarkerMap getDefault() {
	MarkerMap map = new MarkerMap();
	Marker m;
	// The normal bar spans the task from its start attribute to its finish attribute as one
	// full-height bar.
	m = new Marker(null, new Primitive(Primitive.FULL_BAR, Primitive.SOLID, 
					new Color(102,102,153)), null, "start", "finish");
	map.addMarker(NORMAL_BAR, m);

	// Progress ends at the "complthr" attribute instead of finish, so the half bar covers only the
	// completed part of the task.
	m = new Marker(null, new Primitive(Primitive.MIDDLE_HALF_BAR, Primitive.SOLID, 
					new Color(204,255,204)), null, "start", "complthr");
	map.addMarker(PROGRESS_BAR, m);

	Color sumColor = new Color(153,153,102);
	// The same Primitive instance is used for both ends, so changing one end's color or shape also
	// changes the other.
	Primitive startend = new Primitive(Primitive.DOWN_PENTAGON, Primitive.SOLID, sumColor);
	m = new Marker(startend, new Primitive(Primitive.UPPER_HALF_BAR, Primitive.SOLID, sumColor),
			startend, "start", "finish");
	map.addMarker(SUMMARY_BAR, m);

	// Start and end both bind to "start", so the milestone marks a single point in time.
	m = new Marker(new Primitive(Primitive.DIAMOND, Primitive.SOLID, Color.black)
					, null, null, "start", "start");
	map.addMarker(MILESTONE, m);

	m = new Marker(null, new Primitive(Primitive.LOWER_HALF_BAR, Primitive.SOLID, 
					new Color(204,204,204)), null, "basestart", "basefinish");
	map.addMarker(BASELINE_BAR, m);

	m = new Marker(null, new Primitive(Primitive.UPPER_HALF_BAR, Primitive.SOLID, 
					new Color(102,102,153)), null, "actstart", "actfinish");
	map.addMarker(ACTUAL_BAR, m);

	// Each call builds a new map and new markers, so changing the result never affects later
	// defaults.
	return map;
    }

    // private variables ------------------------------------------------------------------------//
    private HashMap m_map = new HashMap();
}
