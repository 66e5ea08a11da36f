/*
 * Turns one TCF item from the server into a run of commands and executes them in the order the
 * item holds them. interpretCommand wraps the item in a SchedulingChartTcfItem and reads a
 * command, executes it, then reads the next, until readCommand returns null. After the whole batch
 * it asks the data client to refresh once. When timing is requested, marks are taken before the
 * loop, after it and after the refresh, and the number of executed commands is added to the stats.
 * A failure anywhere is caught and reported to the debug window or through Util.out.
 */
package oracle.apps.jtf.schedulingChart.client;

import java.util.Date;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.jtf.schedulingChart.common.Command;
import oracle.apps.jtf.schedulingChart.common.CommandInterpreter;
import oracle.apps.jtf.schedulingChart.common.SchedulingChart;
import oracle.apps.jtf.schedulingChart.common.SchedulingChartTcfItem;
import oracle.apps.jtf.schedulingChart.common.TimingStats;
import oracle.apps.jtf.schedulingChart.util.Util;

class ClientCommandInterpreter
 implements CommandInterpreter
{
    public static final String RCS_ID =
        "$Header: ClientCommandInterpreter.java 115.14 2005/05/11 01:06:43 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client");


 /**
  * The chart must also be a SchedulingDataClient; any other SchedulingChart fails this cast with a
  * ClassCastException.
  */
 public ClientCommandInterpreter(SchedulingChart chart)
 {
   m_schedulingDataClient = (SchedulingDataClient)chart;
 }



 public void interpretCommand(Item tcfItem)
 {
   try {
        if (Util.isTimingStatRequested()) m_schedulingDataClient.getTimingStats().addTimingElement(3);

        // Goes up after each executed command. For example, an item holding three commands ends
        // with 3, which feeds both the log line and addNoCommands.
        int nCommandCount = 0;
        SchedulingChartTcfItem schedulingChartTcfItem = new SchedulingChartTcfItem(tcfItem);



        Command command =  schedulingChartTcfItem.readCommand(m_schedulingDataClient);
        if (Util.isDebugOn()) m_schedulingDataClient.showDebugMessage(
          "\n============================\n" +
           "Received the following commands from TcfServer: \n" +
          "============================\n");

        // The next command is read only after the current one has run, so commands execute
        // strictly one after another.
        while ( command!= null)
        {
           command.execute();
           command =  schedulingChartTcfItem.readCommand(m_schedulingDataClient);
           nCommandCount++;
        }


        if (Util.isTimingStatRequested()) m_schedulingDataClient.getTimingStats().addTimingElement(4);

        if (Util.isDebugOn()) Util.out("Processed "+ nCommandCount +" Commands " + new Date());
        if (Util.isDebugOn()) m_schedulingDataClient.showDebugMessage(
             "============================\n" +
             "Success: End of messages from TcfServer.\n" +
             "============================\n\n");


       // Runs once per item, after every command in it has been applied, not after each command.
       m_schedulingDataClient.refresh();

       if (Util.isTimingStatRequested()) {
           TimingStats timingStats = m_schedulingDataClient.getTimingStats();
           timingStats.addTimingElement(5);
           timingStats.addNoCommands(nCommandCount);
           // The closing timing mark and the printed stats happen only when the stats report
           // status 7.
           if (timingStats.getStatus() == 7) {
             timingStats.addTimingElement(6);
             Util.out(timingStats.toString());
           }
        }

   } catch(Exception e) {
       // Reaching here abandons the rest of the item and skips the refresh. The trace goes to the
       // debug window when debugging is on, otherwise through Util.out.
       StringBuffer sb = new StringBuffer();
       sb.append("ClientCommandInterpreter: interpretCommand: exception: \n\n");
       sb.append(Util.readStackTrace(e));
       if (Util.isDebugOn()) m_schedulingDataClient.showDebugMessage(sb.toString());
       else Util.out(sb.toString());
   }
 }

 public SchedulingDataClient getSchedulingDataClient()
 {
   return m_schedulingDataClient;
 }



 /**
  * Set once in the constructor. It is passed to readCommand for every command and is also the
  * target of the refresh and the timing stats.
  */
 private SchedulingDataClient  m_schedulingDataClient;



}
