/*
 * Carries an update for a background bar. Execute reads the assignee id, the bar id and a
 * parameter table from the delimited input given at construction. It passes all three to the data
 * client's doUpdateBgBar and, with debugging on, sends the toString dump to the debug output. When
 * the object is finalized, the parameter table is passed to Util.removeFrom.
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

public class UpdateBgBarCommand
  extends BeanAreaCommand
{
    public static final String RCS_ID =
        "$Header: UpdateBgBarCommand.java 115.0 2004/08/26 01:47:34 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.beanArea");



  private DelimitedStringInput m_dsi;
  private String m_sAssigneeId;
  private String m_sBgBarId;
  /**
   * Parameters filled by the base class's readParameter; toString treats null and empty alike.
   */
  private Hashtable m_params;



   public UpdateBgBarCommand(SchedulingDataClient dataClient, DelimitedStringInput dsi)
   {
      super(dataClient);
      m_dsi = dsi;
   }



  public int getType()
  {
    return 8;
  }

  public String getName()
  {
    return "UpdateBgBarCommand";
  }



  /**
   * Any exception from parsing or from the update is printed and not rethrown, so one bad command
   * does not end the batch.
   */
  public void execute()
  {
    try
    {
       //dsi is the delimitedStringInput.
       readFrom(m_dsi);

       super.m_dataClient.doUpdateBgBar(m_sAssigneeId, m_sBgBarId, m_params);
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
   * The order is assignee id, then bar id, then the parameter block, and it must follow the
   * sender's order; the two fixed strings are consumed before readParameter runs.
   */
  public void readFrom(PersistableReader pr) throws IOException
  {
    m_sAssigneeId = pr.readString();
    m_sBgBarId = pr.readString();
    m_params = readParameter(pr);
  }


  //DEBUG PURPOSE
  public String toString()
  {
     StringBuffer sb = new StringBuffer();
     sb.append(getCommandArrivalString());
     sb.append("\tAssigneeId: "+ m_sAssigneeId + "\n");
     sb.append("\tBgBarId: "+ m_sBgBarId + "\n");
     // A null table and an empty table both fall to the else branch. For example, a table with
     // zero entries prints "Parameter is null." rather than an empty listing.
     if ( m_params !=null && m_params.size() > 0 )
       sb.append("\t" + Util.hashTableToString(m_params));
     else
       sb.append("\tParameter is null.\n");
     return sb.toString();
  }

  public void finalize()
  {
      Util.removeFrom(m_params);
  }
}
