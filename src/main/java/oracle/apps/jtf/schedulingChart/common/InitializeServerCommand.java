/*
 * Server command that sets up the scheduling data server: execute builds a data source from a
 * class name, wires it to the server's dispatcher and data queue, installs it and the default date
 * format on the server, then queues an InitializeUiCommand carrying the source's UI metadata. The
 * public constructor holds the settings to send, writeTo and readFrom carry them along with the
 * developer-error message, and the package constructor supplies the server that execute acts on. A
 * failure during setup is reported as a SetStateCommand holding the exception.
 */
package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;
import oracle.apps.jtf.schedulingChart.beanArea.BeanAreaMessages;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataSource;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataSourceFactory;
import oracle.apps.jtf.schedulingChart.util.Util;

public class InitializeServerCommand extends ServerCommand
{
  public static final String RCS_ID="$Header: InitializeServerCommand.java 115.14 2005/03/14 22:32:29 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");


//--------------------------------------------------------------------------------------------
//    fields
//--------------------------------------------------------------------------------------------

  private SchedulingDataServer m_schedulingDataServer;

  private String m_sDSClassName;  // data source class name  
  private String m_sDefDtFormat;

  private boolean m_isDebugEnabled;

//--------------------------------------------------------------------------------------------
//  Constructors
//--------------------------------------------------------------------------------------------
  
  public InitializeServerCommand(String sDSClassName, String sDefDtFormat, boolean isDebugEnabled)
  {
    m_sDSClassName = sDSClassName;
    m_sDefDtFormat = sDefDtFormat;

    m_isDebugEnabled = isDebugEnabled;
  }

  /**
   * Gives the command its server, which execute needs; the setup values come from a later
   * readFrom.
   */
  InitializeServerCommand(SchedulingDataServer schedulingDataServer) 
  {
    m_schedulingDataServer = schedulingDataServer;
  } 

  
//--------------------------------------------------------------------------------------------
//  info
//--------------------------------------------------------------------------------------------

  public int getType()
  {
    return 1000;
  }


  public String getName()
  {
    return "InitializeServerCommand";
  }


//--------------------------------------------------------------------------------------------
//  execute
//--------------------------------------------------------------------------------------------

  public void execute()
  {     
    // Turns on server debugging and traces this command; with debugging off nothing is traced.
    if(m_isDebugEnabled)
    {
      m_schedulingDataServer.setDebugEnabled(m_isDebugEnabled);
      m_schedulingDataServer.writeMessage(toString());
    }
    
    Exception exception = null;
    
    SchedulingDataSource dataSource;
    // Fetched before the try so the catch block can still report through it.
    SchedulingChartTcfItem tcfItem = m_schedulingDataServer.getTcfItem();
   
    try { 

      dataSource = SchedulingDataSourceFactory.createDataSource(m_sDSClassName);
      
      // A null data source ends execute quietly: nothing is installed on the server and no UI
      // command is queued.
      if (dataSource==null) return;
      
      dataSource.init(m_schedulingDataServer.getDispatcher(), m_schedulingDataServer.getDataQueue());      

      // The data source and date format are both installed before the UI command is queued.
      m_schedulingDataServer.setDataSource(dataSource);
      
      m_schedulingDataServer.setDefDtFormat(m_sDefDtFormat);
	  
      UiMetaData uiMetaData = dataSource.getUiMetaData();
      
      InitializeUiCommand initUiCmd = new InitializeUiCommand(uiMetaData);
      
      m_schedulingDataServer.getDataQueue().add(initUiCmd);

    } catch (Exception e) {
      
      // Writes the exception out through the tcf item as state; if that write fails too, the stack
      // trace only goes to the server's message output.
      try{
        StateDataObject state = new StateDataObject();
      	state.setException(e);
      
        SetStateCommand setStateCommand = new SetStateCommand(state);
        tcfItem.writeCommand( setStateCommand );          
      
      }  
      catch (Exception exc) 
      {
   		m_schedulingDataServer.writeMessage(Util.readStackTrace(exc));
      }
    } // catch 
  } // execute


//--------------------------------------------------------------------------------------------
//    persistence
//--------------------------------------------------------------------------------------------  


  public void writeTo (PersistableWriter writer) throws IOException
  {
    // This order defines the stream: readFrom reads the class name, debug flag, date format and
    // message in the same order.
    writer.writeString(m_sDSClassName);
    writer.writeBoolean(m_isDebugEnabled);

    writer.writeString(m_sDefDtFormat);
    writer.writeString(BeanAreaMessages.MSG_DEVELOPER_ERROR);
    
  } // writeTo


  public void readFrom(PersistableReader reader) throws IOException, ClassNotFoundException
  {
    m_sDSClassName = reader.readString();  
    m_isDebugEnabled = reader.readBoolean();

    m_sDefDtFormat = reader.readString();

    // Overwrites the static developer-error message for the whole receiving side with the sender's
    // text.
    BeanAreaMessages.MSG_DEVELOPER_ERROR = reader.readString();
    
  } // readFrom


  /**
   *   This method is used to output trace (debuging) informations
   */
  public String toString()
  {
  
    StringBuffer backBuffer = new StringBuffer();
    backBuffer.append(getCommandArrivalString());
    backBuffer.append("\tDSClassName: "+m_sDSClassName+"\n");

    return backBuffer.toString();
  
  } // toString()


//--------------------------------------------------------------------------------------------
//    destroy
//--------------------------------------------------------------------------------------------
 
  public void destroy()
  {
    // After this, execute would fail on the null server reference.
    m_schedulingDataServer = null;
    m_sDSClassName = null;
    m_sDefDtFormat = null;
  } // destroy


} // InitializeServerCommand
