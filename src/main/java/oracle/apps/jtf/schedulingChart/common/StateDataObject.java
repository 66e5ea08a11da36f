/*
 * Holds one report of the scheduling server's state: a state code, a flag saying whether forms
 * should see the custom data, a custom-state table and exception text. It moves between server and
 * client through the Persistable writeTo and readFrom methods. The server fills it with setState,
 * setException and setCustomState; the client rebuilds it with readFrom, and SetStateCommand acts
 * on getState. isThreadStopped says whether the code is still an active one. State codes travel as
 * plain ints, so both sides must share the same numbering.
 */
package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.server.exception.DeveloperInvalidParamException;
import oracle.apps.jtf.schedulingChart.util.Util;

/**
 * Holds the state of the schedule server and transmits it to the client.
 */

public class StateDataObject implements Persistable
{

    public final static String RCS_ID =
      "$Header: StateDataObject.java 115.11 2005/03/14 21:19:41 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");


    /**
     * Field defaults give an INACTIVE state, no forms notification, an empty custom table and
     * empty exception strings.
     */
    public StateDataObject()
    {

    }


    /**
     * Sets exception, makes sure that NULL paramter is not allowed.
     */
    public void setException(Exception e)
    {
        if(e == null)
        {
            // Null is refused because the message and stack trace are taken from the exception at
            // once.
            throw(new DeveloperInvalidParamException("StateDataObject", "exception"));
        }
        // Setting an exception also forces the state to EXCEPTION, overriding any earlier state.
        setState(StateDataObject.EXCEPTION);
        m_exception = e;
        // Only these two strings are written by writeTo; the Exception object stays on this side,
        // so a copy read by readFrom keeps m_exception null.
        m_sExceptionMessage = m_exception.toString();
        m_sExceptionStackTrace = Util.readStackTrace(m_exception);
    }

    public int getState()
    {
        return m_iState;
    }


    public void setState(int state)
    {
        // Any int is accepted, and a code with no case shows up as an invalid state in toString.
        m_iState = state;

    }

    /**
     * TRUE - if thread SHOULD be destroyed
     * FALSE - thread should NOT be destroyed
    */
    synchronized boolean isThreadStopped()
    {
        boolean b = true;
        // INACTIVE and PROCESSING mean work goes on, so the result is false; every other code,
        // unknown ones included, gives true. For example DONE (5) returns true and PROCESSING (1)
        // returns false.
        switch(m_iState){
            case(StateDataObject.INACTIVE):{
                /** FALL THROUGH */
            }

            case(StateDataObject.PROCESSING):{
                b = false;
                break;
            }

            default:{
                b = true;
                break;
            }
        }
        return b;
    }

    /**
     * Get error message that was thrown by the rootsrv during processing
     */
    public String getExceptionMessage()
    {
        // Empty unless setException or readFrom has set it.
        return m_sExceptionMessage;
    }

    public String getExceptionStackTrace()
    {
        return m_sExceptionStackTrace;
    }


    /**
     * For Persistable object conformity
    */
    void setExceptionMessage(String sMessage)
    {
        // Lets code in this package set the text without an Exception object.
        m_sExceptionMessage = sMessage;
    }

    /**
     * For Persistable object conformity
    */
    void setExceptionStackTrace(String sStackTrace)
    {
        m_sExceptionStackTrace = sStackTrace;
    }


    /**
     * @return boolean Return TRUE if server should notify forms of change in state
     */
    boolean isSendStateMessageToForms()
    {
        // Read by SetStateCommand.execute. When true, DONE, NO_DATA_FOUND and QUERY_CANCELLED
        // events carry the custom table; when false they carry null.
        return m_bSendStateToForms;
    }

    public void setSendStateMessageToForms(boolean bVal)
    {
        m_bSendStateToForms = bVal;
    }


    /**
     * This will return the entire custom state sent from the server.
     *
     */
    public Hashtable getCustomState()
    {
        // Returns the stored table itself, so a caller's changes show up in this object.
        return m_customState;
    }

    /**
     * For user to set custom-state
     */
    public void setCustomState(Hashtable customState)
    {
        m_customState = customState;
    }


    public void writeTo(PersistableWriter outp) throws IOException{
        // This field order is the wire format, and readFrom reads the same five values in the same
        // order; a new field must be added to both.
        outp.writeInt(m_iState);
        outp.writeBoolean(m_bSendStateToForms);
        outp.writeHashtable(m_customState);
        outp.writeString(m_sExceptionMessage);
        outp.writeString(m_sExceptionStackTrace);
    }
    public void readFrom(PersistableReader inp) throws IOException, ClassNotFoundException{
        // Overwrites every persisted field but leaves m_exception as it was.
        m_iState = inp.readInt();
        m_bSendStateToForms = inp.readBoolean();
        m_customState = inp.readHashtable();
        m_sExceptionMessage = inp.readString();
        m_sExceptionStackTrace = inp.readString();
    }

    public String toString(){
        StringBuffer strBuf = new StringBuffer();
        Object dataObj = null;
        int iState = getState();
        switch(iState)
        {
            case(StateDataObject.EXCEPTION):{
                strBuf.append("\tEXCEPTION: \n");
                strBuf.append(new StringBuffer("\tMessage:").append(getExceptionMessage()).append("\n").toString());
                strBuf.append(new StringBuffer("\tStackTrace:").append(getExceptionStackTrace()).append("\n").toString());
                break;
            } //end EXCEPTION

            case(StateDataObject.DONE):{
                strBuf.append("\tDONE.\n");
                break;
            }//end DONE

            case(StateDataObject.INACTIVE):{
                strBuf.append("\tINACTIVE: Sending requestDataCommand for more data.\n");
                break;
            }

            case(StateDataObject.QUERY_CANCELLED):{
                strBuf.append("\tQUERY_CANCELLED:\n");
                break;
            }
            case(StateDataObject.NO_DATA_FOUND):{
                strBuf.append("\tNO_DATA_FOUND:\n");
                break;
            }
            case(StateDataObject.PROCESSING):{
                strBuf.append("\tPROCESSING: Sending requestDataCommand for more data\n");
                break;
            }
            case(StateDataObject.CUSTOM_STATE):{
                strBuf.append("\tCUSTOM_STATE: Sending custom-state to forms\n");
                /** extract custom-state */
                if(m_customState == null){
                    strBuf.append("\tCustom-state is empty\n");
                }
                else{
                    Enumeration enumer = m_customState.keys();
                    String sName = null;
                    String sValue = null;
                    while(enumer.hasMoreElements()){
                        // Keys and values are cast to String, so a table holding other types would
                        // throw ClassCastException here.
                        sName = (String)enumer.nextElement();
                        sValue = (String)m_customState.get(sName);
                        strBuf.append(new StringBuffer("\t\tName: ").append(sName).append(", ").append("Value: ").append(sValue).append("\n").toString());
                    }
                }
                break;
            }

			case (StateDataObject.TIMING_STAT):
			{
				// Timing data adds nothing to this trace; SetStateCommand formats it separately.
				break;
			}

            default:{
                //Report error
                strBuf.append(new StringBuffer("\tInvalid State detected: ").append(iState).append("\n").toString());
                break;
            }

        } //end switch
        return strBuf.toString();
    }


    /**
     * INACTIVE by default, which isThreadStopped treats as still running.
     */
    private int m_iState = StateDataObject.INACTIVE;
    private boolean m_bSendStateToForms = false;
    private Hashtable m_customState = new Hashtable();

    /** Exception data members */
    private Exception m_exception;
    private String m_sExceptionMessage = "";
    private String m_sExceptionStackTrace ="";

    //Possible states that the schedule server can be in
    //MUST keep this order because serialization will send over integer
    public static final int INACTIVE = 0;
    public static final int PROCESSING = 1;
    public static final int NO_DATA_FOUND = 2;
    public static final int QUERY_CANCELLED = 3;
    public static final int EXCEPTION = 4;
    public static final int DONE = 5;
    public static final int CUSTOM_STATE = 6;
    //Timing Stats
    public static final int TIMING_STAT = 7;
    //remember to add new constants to the end


}
