/*
 * Combines several JRE detectors into one: getJREs asks each detector in array order and
 * concatenates their lists into a new list. Duplicates are kept, and an empty array gives an empty
 * list.
 */
package oracle.oats.scripting.modules.browser.api.javaHelper;

import java.util.ArrayList;
import java.util.List;

public class AggregateJREDetector implements JREDetector {

    private final JREDetector[] m_detectors;

    public AggregateJREDetector(final JREDetector[] detectors) {
        m_detectors = detectors;
    }

    @Override
    public List<JRELocation> getJREs() {
        List<JRELocation> locations = new ArrayList<JRELocation>();
        for (JREDetector detector : m_detectors) {
            locations.addAll(detector.getJREs());
        }
        return locations;
    }



}
