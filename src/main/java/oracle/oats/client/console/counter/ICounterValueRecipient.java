package oracle.oats.client.console.counter;

import java.util.List;

/** Receives the counter values that the server sends out: new ones, changed ones, and changed errors. */
public interface ICounterValueRecipient {
	void handleNewCounterValues(List<CounterValueSimple> values) throws Exception;

	void handleUpdatedCounterValues(List<CounterValueSimple> values) throws Exception;

	void handleUpdatedCounterValue(String tuple, ICounterValue value) throws Exception;
}
