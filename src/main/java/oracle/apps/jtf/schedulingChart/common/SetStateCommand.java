/*
 * Carries a StateDataObject from the scheduling server to the client and turns the state it holds
 * into client actions. On the sending side the command is built around a state object, and writeTo
 * writes nothing but that object. On the receiving side it is built around a SchedulingDataClient
 * and filled by readFrom. execute then maps the state to a bean-area event, a status-bar change,
 * another data request or a timing record, so it needs both the client from the internal
 * constructor and the state that readFrom supplies.
 */
package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.client.javaui.events.CustomStateEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.DataRetrievalCompletedEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.NoDataFoundEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.QueryCancelledEvent;
import oracle.apps.jtf.schedulingChart.client.javaui.events.ServerExceptionEvent;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperNullParamException;
import oracle.apps.jtf.schedulingChart.util.Util;

/**
 *
 *
 *  This class will transmit changes in state in the server
 *  to the client.
*/

public class SetStateCommand extends ClientCommand{
    public final static String RCS_ID=
      "$Header: SetStateCommand.java 115.15 2005/03/14 21:19:36 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

    /** Constructor */
    public SetStateCommand(StateDataObject dataObject)
    {
        if(dataObject == null)
        {
            // A command without state could not be written, since writeTo delegates entirely to
            // the state object.
            throw(new DeveloperNullParamException("SetStateCommand","stateDataObject"));
        }
        m_stateDataObject = dataObject;
    }

    /** Internal constructor used when the command is read in */
    SetStateCommand(SchedulingDataClient dataClient)
    {
        // Leaves the state null, so readFrom must run before execute, toString or writeTo touch
        // it.
        m_dataClient = dataClient;
    }


    /**
     * Returns this commands type.
    */
    public int getType()
    {
        // SchedulingChartTcfItem writes 1 ahead of the body and switches on it when reading, to
        // rebuild this class; the two must stay paired.
        return 1;
    }

    /**
     * Returns this commands name.
    */
    public String getName(){
        return "SetStateCommand";
    }


    /**
     * Acts on the state carried by this command.
    */
    public void execute()
    {
        //Get the state from the passed DataObject and figure out action
        int iState = m_stateDataObject.getState();
        // DONE, NO_DATA_FOUND, QUERY_CANCELLED and EXCEPTION hide the status bar, while INACTIVE
        // and PROCESSING ask for more data. A code no case lists does nothing here but still
        // reaches the timing and debug steps below.
        switch(iState)
        {
            case StateDataObject.DONE:
            {
                // Data has been returned by the rootsrv, fire dataRetrievalCompleted event
                if(m_stateDataObject.isSendStateMessageToForms())
                {
                    // The custom-state table reaches forms only when the server set the flag;
                    // otherwise the event carries null.
                    m_dataClient.fireBeanAreaEvent(new DataRetrievalCompletedEvent(m_dataClient, m_stateDataObject.getCustomState()));
                }
                else
                {
                    m_dataClient.fireBeanAreaEvent(new DataRetrievalCompletedEvent(m_dataClient,null));
                }                

                m_dataClient.showStatusBar(false);
                if(Util.isTimingStatRequested())
                {
                    m_dataClient.getTimingStats().setStatus(iState);
                }
                break;
            }

            case StateDataObject.NO_DATA_FOUND:
            {
                /** No data was found */
                // Query returned no data.
                if(m_stateDataObject.isSendStateMessageToForms())
                {
                    m_dataClient.fireBeanAreaEvent(new NoDataFoundEvent(m_dataClient, m_stateDataObject.getCustomState()));
                }
                else
                {
                    m_dataClient.fireBeanAreaEvent(new NoDataFoundEvent(m_dataClient,null));
                }
                m_dataClient.showStatusBar(false);
                if(Util.isTimingStatRequested())
                {
                    m_dataClient.getTimingStats().setStatus(iState);
                }
                break;
            }

            case StateDataObject.QUERY_CANCELLED:
            {
                if(m_stateDataObject.isSendStateMessageToForms())
                {
                    m_dataClient.fireBeanAreaEvent(new QueryCancelledEvent(m_dataClient, m_stateDataObject.getCustomState()));
                }
                else
                {
                    m_dataClient.fireBeanAreaEvent(new QueryCancelledEvent(m_dataClient, null));
                }
                // data fetching was cancelled
                m_dataClient.showStatusBar(false);
                if(Util.isTimingStatRequested())
                {
                    m_dataClient.getTimingStats().setStatus(iState);
                }
                break;
            }

            case StateDataObject.EXCEPTION:
            {
                // The whole state object goes with the event, so listeners get the message and
                // stack-trace strings that crossed the wire, not the Exception itself.
                m_dataClient.fireBeanAreaEvent(new ServerExceptionEvent(m_dataClient, m_stateDataObject));
                m_dataClient.showStatusBar(false);
                if(Util.isTimingStatRequested())
                {
                    m_dataClient.getTimingStats().setStatus(iState);
                }
                break;
            }

            // INACTIVE shares the PROCESSING branch, so an idle server is asked for data just as a
            // busy one is.
            case StateDataObject.INACTIVE:
            {
                /** FALL THROUGH */
            }

            case StateDataObject.PROCESSING:
            {
                // Server is not done yet, ask for more data
                m_dataClient.doRequestData();
                // Each INACTIVE or PROCESSING reply triggers one more doRequestData call, and the
                // status bar is left as it was.
                break;
            }

            case StateDataObject.CUSTOM_STATE:
            {
                //CUSTOM_STATE: pass the custom state to custom forms API
                m_dataClient.fireBeanAreaEvent(new CustomStateEvent(m_dataClient, m_stateDataObject.getCustomState()));
                // Unlike DONE and the others, the custom table is passed whatever the send flag
                // says, and the status bar is not touched.
                break;
            }

			case StateDataObject.TIMING_STAT:
			{


				// Here the custom-state table holds the server's timing figures.
				// Util.hashTableToString renders it between separator lines and the text is stored
				// on the client's timing stats, even when timing was not requested.
				m_dataClient.getTimingStats().setServerStat(new StringBuffer("\n" +
																										  "=============================\n" +
                                                                                                          "Processing Time in the server: \n" +
										                                                                  Util.hashTableToString(m_stateDataObject.getCustomState()) +
                                                                                                          "" + "\n" + //newline
                                                                                                          "=============================\n"
                                                                                                        ).toString()
                                                               );
				if(Util.isTimingStatRequested())
				{
					m_dataClient.getTimingStats().setStatus(iState);
				}
				break;
			}


        } //switch state
		// Every arriving state, including codes no case handles, is added as a timing element with
		// the state as its value, but only when the timing mode is 2 or more.
		if(Util.isTimingStatRequested())
		{
			if(m_dataClient.getTimingStats().getTimingMode() >= 2)
				m_dataClient.getTimingStats().addTimingElement(13,iState);
		}

        if(Util.isDebugOn())
        {
            m_dataClient.showDebugMessage(toString());
        }

    }


    public void writeTo(PersistableWriter s)
        throws IOException
    {
        // The body is exactly the state object's fields in its own order, which readFrom below
        // mirrors.
        m_stateDataObject.writeTo(s);
    }

    public void readFrom(PersistableReader s)
        throws IOException, ClassNotFoundException
    {
        // A fresh object is made so that the fields read in never mix with an earlier state.
        m_stateDataObject = new StateDataObject();
        m_stateDataObject.readFrom(s);
    }

    /**
     * Called by execute for debug output; the state part comes from StateDataObject.toString.
     */
    public String toString()
    {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(getCommandArrivalString());  // Irrespective of mode
        strBuf.append(m_stateDataObject.toString());

        return strBuf.toString();
    }

    /**
     * For memory management
     * @seealso oracle.apps.jtf.schedulingChart.common.Destroyable
    */
    public void destroy()
    {
        // After this, execute would fail on the null fields, so destroy must come last.
        m_stateDataObject = null;
        m_dataClient = null;
    }


    private StateDataObject m_stateDataObject;
    private SchedulingDataClient m_dataClient;

}
