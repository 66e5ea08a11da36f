package oracle.oats.datasources.interfaces;

import java.util.List;

/**
 * A profile of monitors: its type and the metrics it holds.
 */
public interface IProfileInfo {

	String getType();

	List getMetricItems();
}
