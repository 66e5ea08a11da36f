/*
 * Holds only a version string constant and, unlike TimelineUnitFactory, does not record it.
 */
package oracle.apps.wps.gantt.client;

/**
 * @see                        oracle.apps.wps.gantt.client.TimelineUnitFactory
 */
public class TimelineUnitFactoryImpl {
    public static final   String            RCS_ID            = "$Header: TimelineUnitFactoryImpl.java 120.0 2005/05/24 17:32:23 appldev noship $";
}
