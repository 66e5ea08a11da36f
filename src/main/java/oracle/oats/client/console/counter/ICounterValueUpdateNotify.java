package oracle.oats.client.console.counter;

/** Told of each new or changed counter value while counters aggregate. */
public interface ICounterValueUpdateNotify {
	int getAgentReportInterval();

	void setCurrentCounter(Counter counter);

	void newValue(ICounterValue value);

	void valueUpdate(ICounterValue value);

	void errorValue(IErrorValue value);

	void fillMissingTimestamp(long timestamp);
}
