package oracle.oats.client.console.counter;

/**
 * A store of counter tuple sets keyed by the key that addTupleSet returns (or is given), with their
 * counters and values.
 */
public interface ICounterDB {
	void close();

	Object addTupleSet(String[] tuple);

	Object addTupleSet(Object key, String[] tuple);

	Counter addCounter(Object key, Aggregator agg) throws CounterNotFoundException;

	int reapValues(long timestamp);

	void addValue(Object key, ICounterValue value, ICounterValueUpdateNotify notifier) throws Exception;

	int getTunpleSetCount();

	int getTunpleCount();
}
