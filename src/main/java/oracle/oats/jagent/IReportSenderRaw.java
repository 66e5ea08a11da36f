package oracle.oats.jagent;

import oracle.oats.jagent.counter.CounterDefinition;
import oracle.oats.jagent.counter.CounterValueRecord;

/**
 * This interface is meant to be implemented by report senders that are capable
 * of supporting offloading of raw counter data.
 */
public interface IReportSenderRaw
{
	/**
	 * Definitions and values may arrive in separate calls; RawDataCounterTap sends all definitions
	 * before any values, each call with the other array empty.
	 */
	void sendCounterValuesRaw(String sessionName, CounterDefinition[] counterDefs, CounterValueRecord[] values);
}
