package oracle.oats.services.ReportQueriesManager;

import java.util.ArrayList;

import oracle.oats.client.console.counter.CounterDefinitionUI;
import oracle.oats.utilities.Property;

/**
 * A stored report query: its id and name, when it was saved, its text, parameters and counters.
 */
public interface IReportQuery {

	String getId();

	String getName();

	long getTimeStamp();

	String getQuery();

	ArrayList<Property> getParameters();

	ArrayList<CounterDefinitionUI> getCounters();

	ArrayList<CounterDefinitionUI> getBadCounters();
}
