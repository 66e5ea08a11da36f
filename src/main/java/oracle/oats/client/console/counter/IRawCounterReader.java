package oracle.oats.client.console.counter;

import oracle.oats.request.datasources.RequestAddDSCounterValue;
import oracle.oats.request.datasources.RequestAddDSErrorValue;

/** The receiver of raw counter data from the agents and data collectors. */
public interface IRawCounterReader {
	void addCounterValue(Object[] counterValues, String agentID) throws Exception;

	void addDSCounterValue(RequestAddDSCounterValue value, String agentID) throws Exception;

	void addDSErrorValue(RequestAddDSErrorValue value, String agentID) throws Exception;

	void defineCounter(Object[] counterDefinitions, String agentID) throws Exception;

	void addReportMessage(String agentID) throws Exception;
}
