/*
 * Declares a callback interface for passing report data on: virtual-user report records, counter
 * definitions and values, text messages, a range of a byte array, hardware estimation models, and
 * one call with no arguments.
 */
package oracle.oats.jagent;

import java.util.List;

import oracle.oats.common.vulogging.report.IReport;
import oracle.oats.jagent.counter.CounterDefinition;
import oracle.oats.jagent.counter.CounterValueRecord;
import oracle.oats.utilities.estimation.EstimationModel;

public interface IReportSenderCallback
{
	public void sendVusersReport(final List<IReport> reportRecords);

	public void sendCounterDefinitions(final CounterDefinition[] counterDefinitions);

	public void sendCounterValues(final CounterValueRecord[] counterValues);

	public void sendReportMessage(String message);

	public void sendBytesReport(final byte[] reportdata, final int offset, final int reportLength);

	public void reportSenderAllVUsDoneRaceConditionSemaphorePermit();

	public void sendHardwareEstimationReport(final EstimationModel[] estimationModels);
}
