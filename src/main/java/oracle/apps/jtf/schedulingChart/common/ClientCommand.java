package oracle.apps.jtf.schedulingChart.common;

import java.io.IOException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.jtf.clientUtil.Persistable;
import oracle.apps.jtf.clientUtil.PersistableReader;
import oracle.apps.jtf.clientUtil.PersistableWriter;

/**
 * Client Command abstract class
 */
public abstract class ClientCommand extends AbstractCommand implements Persistable
{
  /** @rep:flag lock es */
  public final static String RCS_ID="$Header: ClientCommand.java 115.6 2004/07/12 20:48:29 devuser noship $";
  public final static boolean RCS_ID_RECORDED =
                          VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.jtf.schedulingChart.common");

  /**
   * Command type codes for client commands. Each value is unique among client commands, but not
   * unique across command kinds.
   */
  public static final int INITIALIZE_UI       = 0;
  public static final int SET_STATE           = 1;

  public static final int ADD_ASSIGNEE        = 2;
  public static final int ADD_FG_DATA_OBJECT  = 3;
  public static final int ADD_BG_DATA_OBJECT  = 4;

	/**
	  This method is required by CNT and is not meant for public consumption.
	*/	
  public abstract void writeTo(PersistableWriter out) throws IOException;

	/**
	  This method is required by CNT and is not meant for public consumption.
	*/	
  public abstract void readFrom(PersistableReader in) throws IOException, ClassNotFoundException;
}
