/*
 * Carries a request to show a tooltip on a foreground bar. Execute reads the bar id and the
 * tooltip text, in that order, from the delimited input given at construction. It hands both to
 * the data client's doShowFgBarTooltip and, when debugging is on, sends its own toString dump to
 * the client's debug output.
 */
package oracle.apps.jtf.schedulingChart.beanArea;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.util.Util;

public class ShowFgBarTooltipCommand
  extends BeanAreaCommand
{
    public static final String RCS_ID =
        "$Header: ShowFgBarTooltipCommand.java 115.3 2004/11/19 19:09:38 jdoe noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.beanArea");



  /**
   * Holds the input until execute, which is where parsing happens.
   */
  private DelimitedStringInput m_dsi;
  private String m_sFgBarId;
  private String m_sTooltip;



   public ShowFgBarTooltipCommand(SchedulingDataClient dataClient, DelimitedStringInput dsi)
   {
      super(dataClient);
      m_dsi = dsi;
   }



  public int getType()
  {
    return 9;
  }

  public String getName()
  {
    return "ShowFgBarTooltipCommand";
  }



  /**
   * Exceptions from parsing or from the client call are printed and swallowed, so the
   * interpreter's command loop goes on to the next command.
   */
  public void execute()
  {
    try
    {
       //dsi is the delimitedStringInput.
       readFrom(m_dsi);

       super.m_dataClient.doShowFgBarTooltip(m_sFgBarId, m_sTooltip);
       // The dump is built after the client call, so it shows the values that were just applied.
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
   * The read order must match the order the sender wrote the fields; swapping them would show the
   * bar id as the tooltip.
   */
  public void readFrom(PersistableReader pr) throws IOException
  {
    m_sFgBarId = pr.readString();
    m_sTooltip = pr.readString();
  }


  //DEBUG PURPOSE
  public String toString()
  {
     StringBuffer sb = new StringBuffer();
     sb.append(getCommandArrivalString());
     sb.append("\tFgBarId: "+ m_sFgBarId + "\n");
     sb.append("\tm_sTooltip: "+ m_sTooltip + "\n");
     return sb.toString();
  }



  public void finalize()
  {
      m_sFgBarId = null;
      m_dsi = null;
  }

}
