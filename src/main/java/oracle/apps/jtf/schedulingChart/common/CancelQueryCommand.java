package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataQueue;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataSource;

/**
 * The <code>CancelQueryCommand</code> notifies server abort of its outstanding query. 
 */
public class CancelQueryCommand extends RunnableServerCommand
{

  /** @rep:flag lock es */
  public final static String RCS_ID="$Header: CancelQueryCommand.java 115.4 2004/07/09 21:46:56 jdoe noship $";
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

  /**
   * Set only by the package-private constructor; execute throws if the public no-argument
   * constructor was used.
   */
  private SchedulingDataServer m_schedulingDataServer;

  public CancelQueryCommand()
  {
  }

  CancelQueryCommand(SchedulingDataServer server)
  {
    this.m_schedulingDataServer = server;
  }

  public int getType()
  {
    // Fixed command type identifier for this command.
    return 1004;
  }

  public String getName()
  {
    return "CancelQueryCommand";
  }

  /**
	  This method is not meant for public use.
  */
  public void execute()
  {
    // The call's return value is discarded.
    getCommandArrivalString();
    SchedulingDataQueue dataQueue = m_schedulingDataServer.getDataQueue();
    SchedulingDataSource dataSource = m_schedulingDataServer.getDataSource();

    // The cancel flag is raised before polling, so the running query can see the request while
    // this method waits for it to finish.
    dataSource.setCancelQueryRequested();
    StateDataObject sdo;
    try
    {
      sdo=dataSource.getStateDataObject();

      //wait while current command is running
      while (sdo.getState()== 1)
      {
        // Polls the state every 500 ms while it equals 1, holding this object's monitor only
        // during the wait. If the state never changes from 1, this loop never ends.
        synchronized (this)
        {
          this.wait(500);
        }
        sdo=dataSource.getStateDataObject();
      }

      // flush all queued requests to fetch data
      dataQueue.flush();

      //inform client of end command
      SetStateCommand cmdSetState = new SetStateCommand(sdo);
      // The client is sent the last polled state, so it learns the final state once the query has
      // stopped.
      m_schedulingDataServer.getTcfItem().writeCommand(cmdSetState);
    }
    catch (InterruptedException ie)
    {
      Thread.currentThread().interrupt();
      ie.printStackTrace();
    }
    catch (IOException ioe)
    {
      ioe.printStackTrace();
    }
    catch (Exception ee)
    {
      ee.printStackTrace();
    }
  }

	/**
	  This method is required by CNT and not meant for public consumption.
	*/	
  public void writeTo(PersistableWriter out)
  {
    /*do nothing*/
  }

	/**
	  This method is required by CNT and not meant for public consumption.
	*/	
  public void readFrom(PersistableReader in) throws IOException, ClassNotFoundException
  {
    /*do nothing*/
  }

	/**
	  This method is required by Runnable and not meant for public consumption.
	*/	
  public void run()
  {
    /*do nothing*/
  }

  public String toString()
  {
    StringBuffer returnBuf = new StringBuffer();

    returnBuf.append(getCommandArrivalString());

    return returnBuf.toString();
  }
}
