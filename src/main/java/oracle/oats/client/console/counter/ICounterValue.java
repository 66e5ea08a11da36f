package oracle.oats.client.console.counter;

/** One value of a counter at a timestamp, with the number of VUs and its weight. */
public interface ICounterValue {
	long getTimestamp();

	int getVUsers();

	double getValue();

	int getWeight();
}
