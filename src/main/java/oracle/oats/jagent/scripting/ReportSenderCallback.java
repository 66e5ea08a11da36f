/*
 * Implements the report sender callback with methods that do nothing, so vuser reports, counter
 * definitions and values, report strings, byte reports and estimation models passed to it are
 * dropped and none reach the controller.
 */
package oracle.oats.jagent.scripting;

import java.util.List;

import oracle.oats.common.vulogging.report.IReport;
import oracle.oats.jagent.IReportSenderCallback;
import oracle.oats.jagent.counter.CounterDefinition;
import oracle.oats.jagent.counter.CounterValueRecord;
import oracle.oats.utilities.estimation.EstimationModel;

public class ReportSenderCallback implements IReportSenderCallback
{
    /**
     * The controller argument is ignored; the object holds no state.
     */
    public ReportSenderCallback(RemoteController remoteController)
    {
    }

    public void sendVusersReport(List<IReport> reports)
    {
    }

    public void sendCounterDefinitions(CounterDefinition[] counterAnnouncements)
    {
    }
    
    public void sendCounterValues(CounterValueRecord[] counterReports)
    {
    }
    
    public void sendReportMessage(String obj)
    {
    }

    public void reportSenderAllVUsDoneRaceConditionSemaphorePermit()
    {
    }

    public void sendBytesReport(byte[] byteArray, int offset, int length) {
	}

    public void sendHardwareEstimationReport(EstimationModel[] msg)
    {		
    }

}
