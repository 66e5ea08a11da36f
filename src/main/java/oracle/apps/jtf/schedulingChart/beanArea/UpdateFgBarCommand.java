/*
 * Carries an update for a foreground bar. Execute reads the bar id and then a parameter table from
 * the delimited input given at construction. It passes both to the data client's doUpdateFgBar
 * and, only when debugging is on, sends the toString dump to the debug output.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.util.Util;

public class UpdateFgBarCommand
  extends BeanAreaCommand
{
    public static final String RCS_ID =
        "$Header: UpdateFgBarCommand.java 115.4 2004/08/26 01:56:15 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.beanArea");



  private DelimitedStringInput m_dsi;
  private String m_sFgBarId;
  /**
   * Filled by readParameter from the base class; it can be null or empty, and toString reports
   * both cases the same way.
   */
  private Hashtable m_params;



   public UpdateFgBarCommand(SchedulingDataClient dataClient, DelimitedStringInput dsi)
   {
      super(dataClient);
      m_dsi = dsi;
   }



  public int getType()
  {
    return 3;
  }

  public String getName()
  {
    return "UpdateFgBarCommand";
  }



  /**
   * Errors from reading or applying the update are printed here instead of propagating to the
   * interpreter loop.
   */
  public void execute()
  {
    try
    {
       //dsi is the delimitedStringInput.
       readFrom(m_dsi);

       super.m_dataClient.doUpdateFgBar(m_sFgBarId, m_params);
       if (!Util.isDebugOn())
         return;
       super.m_dataClient.showDebugMessage(toString());
    }
    catch(Exception e)
    {
        e.printStackTrace();
    }
  }


 public void writeTo(PersistableWriter pw)  throws IOException
 {
 }


  /**
   * The bar id must come before the parameter block, as the sender wrote them; readParameter then
   * consumes the parameters that follow it.
   */
  public void readFrom(PersistableReader pr) throws IOException
  {
    m_sFgBarId = pr.readString();
    m_params = readParameter(pr);
  }


  //DEBUG PURPOSE
  public String toString()
  {
     StringBuffer sb = new StringBuffer();
     sb.append(getCommandArrivalString());
     sb.append("\tFgBarId: "+ m_sFgBarId + "\n");
     // The size check keeps an empty table from printing a bare tab line; zero entries print the
     // same message as null.
     if ( m_params !=null && m_params.size() > 0 )
       sb.append("\t" + Util.hashTableToString(m_params));
     else
       sb.append("\tParameter is null.\n");
     return sb.toString();
  }

  /**
   * Hands the parameter table to Util.removeFrom when the command is finalized.
   */
  public void finalize()
  {
      Util.removeFrom(m_params);
  }
}
