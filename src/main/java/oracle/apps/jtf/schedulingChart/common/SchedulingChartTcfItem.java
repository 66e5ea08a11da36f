package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.tcf.Item;
import oracle.apps.jtf.clientUtil.DelimitedStringInput;
import oracle.apps.jtf.clientUtil.DelimitedStringOutput;
import oracle.apps.jtf.schedulingChart.client.SchedulingDataClient;
import oracle.apps.jtf.schedulingChart.server.SchedulingDataServer;
import oracle.apps.jtf.schedulingChart.util.SchedulingChartDateFormat;

/**
 *
 * This class is a utility class of the Data API
 * for scheduling chart. TCF has an internal class called Item
 * which has a body and id. This class constructs a Item by
 * encoding commands. In addition, we can also debug or examine
 * commands that core TCF client class is trying to send.
 * Thus, this class mainly provides following :
 *
 * 1) Convert a command to part of an Item (Body of Item)
 * 2) Examine a potential Item's body to extract commands.
 * 3) Tool to aid in debugging. This can be extracted to a class
 *    as well since it can apply for any Item.
 *
 *
*/

public class SchedulingChartTcfItem {
    public final static String RCS_ID =
      "$Header: SchedulingChartTcfItem.java 115.14 2004/10/02 04:02:06 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

    //default constructor
    public SchedulingChartTcfItem()
    {
        m_item = new Item();
    }

    //other constructor
    public SchedulingChartTcfItem(Item item){
        m_item = item;
    }

    /**
     * This method can probably be extract to a utility class
     * since this functionality is not specific to our particular data structure
     * defined in this application. This reads THE NEXT command from a Item.
     * Then it is the responsibility of the caller to examine whether or not
     * 2nd or 3rd commands are present in the item. We will check to see if
     * there are no more commands in the item.
    */
    public Command readCommand(SchedulingChart obj){
        //init the return object
        Command command = null;
        // Stays 0 if getNextInt throws, but command is then forced to null by the catch blocks.
        int iCommandType = 0;
        try{
            // Each command takes two slots in the Item, an int type followed by its encoded body
            // string, in the order writeCommand adds them.
            iCommandType = m_item.getNextInt();
            String sCommand = m_item.getNextString();
            StringReader sr = new StringReader(sCommand);
            // The body is decoded from its own reader, so a command only ever reads its own fields
            // and cannot run into the next command.
            DelimitedStringInput br = new DelimitedStringInput(sr);
            //read in the command-type and create
            //a instance of it
            switch(iCommandType){
                //Client
                case 0:{
                    //obj should be SchedulingDataClient
                    command = new InitializeUiCommand((SchedulingDataClient)obj);
                    ((InitializeUiCommand)command).readFrom(br);
                    // The cast fails with ClassCastException when obj is not a
                    // SchedulingDataClient, and readCommand then returns null. A null obj casts
                    // without error.
                    break;
                }
                // The literals 0 to 4 must match each client command's getType. SetStateCommand
                // returns 1.
                case 1:{
                    //obj should be SchedulingDataClient
                    command = new SetStateCommand((SchedulingDataClient)obj);
                    ((SetStateCommand)command).readFrom(br);
                    break;
                }
                case 2:{
                    //obj should be SchedulingDataClient
                    command = new AddAssigneeCommand((SchedulingDataClient)obj);
                    ((AddAssigneeCommand)command).readFrom(br);
                    break;
                }
                case 3:{
                    //obj should be SchedulingDataClient
                    command = new AddForegroundDataObjCommand((SchedulingDataClient)obj);
                    ((AddForegroundDataObjCommand)command).readFrom(br);
                    break;
                }
                case 4:{
                    //obj should be SchedulingDataClient
                    command = new AddBackgroundDataObjCommand((SchedulingDataClient)obj);
                    ((AddBackgroundDataObjCommand)command).readFrom(br);
                    break;
                }

                //Server
                case(ServerCommand.INITIALIZE_SERVER):{
                    //obj should be SchedulingDataServer
                    command = new InitializeServerCommand((SchedulingDataServer)obj);
                    ((InitializeServerCommand)command).readFrom(br);
                    break;
                }

                case(ServerCommand.RECONNECT):{
                    //obj should be SchedulingDataServer
                    command = new ReconnectCommand((SchedulingDataServer)obj);
                    ((ReconnectCommand)command).readFrom(br);
                    break;
                }

                // The server cases reuse the ServerCommand constants 1000 to 1004, so these do not
                // clash with client codes 0 to 4.
                case(ServerCommand.EXECUTE_QUERY):{
                    //obj should be SchedulingDataServer
                    command = new ExecuteQueryCommand((SchedulingDataServer)obj);
                    ((ExecuteQueryCommand)command).readFrom(br);
                    break;
                }

                case(ServerCommand.REQUEST_DATA):{
                    //obj should be SchedulingDataServer
                    command = new RequestDataCommand((SchedulingDataServer)obj);
                    ((RequestDataCommand)command).readFrom(br);
                    break;
                }

                case(ServerCommand.CANCEL_QUERY):{
                    //obj should be SchedulingDataServer
                    command = new CancelQueryCommand((SchedulingDataServer)obj);
                    ((CancelQueryCommand)command).readFrom(br);
                    // There is no default case here, so an unknown type code returns null just
                    // like an empty Item.
                    break;
                }
            }
        }
        catch(StringIndexOutOfBoundsException e){
            // Running past the end of the Item is taken to mean there are no more commands. This
            // is how callers detect the end, so no trace is printed.
            command = null;
        }
        catch(Exception e){
            /** raise error */
            e.printStackTrace();
            // Any other failure also yields null, so callers cannot tell a malformed command from
            // the end of the Item.
            command = null;
        }

        //return command (if any)
        return command;
    }

    /**
     * This method can probably be extracted to a more utility class
     * since this functionality is not specific to our particular data structure
     * defined
     * We will also add its corresponding parameters.
    */
    public void writeCommand(Command command)throws IOException, Exception{
        // An Item set to null through setItem is replaced here, so writing after setItem(null)
        // starts a fresh Item.
        if(m_item == null){
            m_item = new Item();
        }
        StringWriter sw = new StringWriter();
        DelimitedStringOutput br = new DelimitedStringOutput(sw);
        int type = command.getType();
        switch(type){
            //Client

            case 0:{
                ((InitializeUiCommand)command).writeTo(br);
                break;
            }

            case 1:{
                ((SetStateCommand)command).writeTo(br);
                break;
            }

            case 2:{
                ((AddAssigneeCommand)command).writeTo(br);
                break;
            }

            case 3:{
                ((AddForegroundDataObjCommand)command).writeTo(br);
                break;
            }

            case 4:{
                ((AddBackgroundDataObjCommand)command).writeTo(br);
                break;
            }



            //Server

            case(ServerCommand.INITIALIZE_SERVER):{
                ((InitializeServerCommand)command).writeTo(br);
                break;
            }
            case(ServerCommand.RECONNECT):{
                ((ReconnectCommand)command).writeTo(br);
                break;
            }
            case(ServerCommand.EXECUTE_QUERY):{
                ((ExecuteQueryCommand)command).writeTo(br);
                break;
            }
            case(ServerCommand.REQUEST_DATA):{
                ((RequestDataCommand)command).writeTo(br);
                break;
            }
            case(ServerCommand.CANCEL_QUERY):{
                ((CancelQueryCommand)command).writeTo(br);
                break;
            }

            default:{
                // This throws before anything is added to m_item, so an unknown type leaves the
                // Item unchanged.
                throw new Exception("Invalid Command-Type specified.");
            }

        }
        String sCommand = sw.toString();
        // The type must come before the body because readCommand reads getNextInt and then
        // getNextString.
        m_item.addInt(type);
        m_item.addString(sCommand);
    }

    /**
     * Only required to create and pass to TCF
     */
    public Item getItem(){
        return m_item;
    }

    /**
     *
     * For TCF to set contents of the Item
    */
    public void setItem(Item item){
        m_item = item;
    }

    /**
     * For logging/tracing message that's in the Item
    */
    public String getBody(){
        // This throws NullPointerException if setItem(null) was called and no write has happened
        // since.
        return m_item.mBody.toString();
    }

    /**
     * For debugging purposes only. Describes the outbound commands held in the Item
    */
    public String readOutboundCommands(SchedulingDataClient sdc){
        Command command = null;

        StringBuffer buff = new StringBuffer();
        buff.append("\n============================\nAbout to send following commands to TcfServer: \n============================\n");

        // Reading works on a new Item built from the same id and body, so the read position of
        // m_item is not moved and the Item can still be sent.
        Item item = new Item(m_item.mID, m_item.mBody.toString());
        SchedulingChartTcfItem tcfItem = new SchedulingChartTcfItem(item);

        try{
            // The null object is used because only toString is called. Client type codes do not
            // fail the cast, so they fall to the default case below.
            while((command = tcfItem.readCommand(null)) != null){
                int iCommandType = command.getType();
                switch(iCommandType){
                    //Server
                    case(ServerCommand.INITIALIZE_SERVER):{
                        InitializeServerCommand isc = (InitializeServerCommand)command;
                        buff.append(isc.toString());
                        break;
                    }
                    case(ServerCommand.RECONNECT):{
                        ReconnectCommand rc = (ReconnectCommand)command;
                        buff.append(rc.toString());
                        break;
                    }
                    case(ServerCommand.EXECUTE_QUERY):{
                        // sdc is needed only when an EXECUTE_QUERY command is present. A null sdc
                        // then throws, and the output is cut short with no closing line.
                        SchedulingChartDateFormat sdf = sdc.getDateFormatter();
                        ExecuteQueryCommand eqc = (ExecuteQueryCommand)command;
                        eqc.setDateFormatter(sdf);
                        buff.append(eqc.toString());
                        break;
                    }
                    case(ServerCommand.REQUEST_DATA):{
                        RequestDataCommand rdc = (RequestDataCommand)command;
                        buff.append(rdc.toString());
                        break;
                    }
                    case(ServerCommand.CANCEL_QUERY):{
                        CancelQueryCommand cqc = (CancelQueryCommand)command;
                        buff.append(cqc.toString());
                        break;
                    }
                    default:{
                        buff.append(new StringBuffer("\tInvalid command-type was entered: ").append(iCommandType).append("\n").toString());
                        break;
                    }
                }
            }
            // The closing line is added only when the loop ends without an exception.
            buff.append("============================\n\n");
        }
        catch(StringIndexOutOfBoundsException e){
        }
        catch(Exception e){
            /** raise error */
            e.printStackTrace();
        }
        return buff.toString();
    }

    private Item m_item;


} // end of class
