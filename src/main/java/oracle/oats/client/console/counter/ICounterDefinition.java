package oracle.oats.client.console.counter;

/** The announcement of a counter: its ids, name, tuple, aggregation and interval. */
public interface ICounterDefinition {
	int getID();

	String getIdString();

	String getName();

	String[] getTuple();

	String getAggregation();

	String getDescription();

	int getInterval();

	int getSource();
}
