package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;

/**
 *
 * <b>Note:</b> This is an abstract class. This class should be subclassed.
 * It lists the command types for server commands.
*/

public abstract class ServerCommand extends AbstractCommand
                                    implements Persistable
{
    /**
     * Command type codes for server commands. They share one int space with the client codes 0 to
     * 4 in SchedulingChartTcfItem, so new codes must avoid both ranges.
     */
    public final static String RCS_ID =
      "$Header: ServerCommand.java 115.6 2004/07/09 20:49:14 devuser noship $";
    public final static boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

    /************************************************
     *
     * List of command types for SERVER commands
     *
     ************************************************/

    //INITIALIZATION
    public final static int INITIALIZE_SERVER        = 1000;
    /**
     * These values are written to the Item as ints, so changing one breaks the link between client
     * and server ends built from different code.
     */
    public final static int RECONNECT                = 1001;

    //QUERY RELATED
    public final static int EXECUTE_QUERY            = 1002;
    public final static int REQUEST_DATA             = 1003;
    public final static int CANCEL_QUERY             = 1004;



    /**
     * readFrom must read fields in exactly the order writeTo writes them.
     */
    public abstract void readFrom(PersistableReader s)
      throws IOException, ClassNotFoundException;
    public abstract void writeTo(PersistableWriter s)
      throws IOException;

}
