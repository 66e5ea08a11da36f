package oracle.apps.jtf.schedulingChart.common;

import oracle.apps.fnd.common.VersionInfo;

/**
 * This interface <code>SchedulingChart</code>
 * mainly for TCF. Classes that implement this interface have 2 methods :
 * destroy and retrieve layer.
 * For more information on <code>Destroyable</code> see the class file with
 * the same name.
 *
*/
public interface SchedulingChart extends Destroyable {

	/**
	 * Class ID
	 *
	 */
	public final static String RCS_ID =
	  "$Header: SchedulingChart.java 115.2 2004/05/13 02:36:20 devuser noship $";

	/**
	 * Class ID
	 *
	 */
	public static final boolean RCS_ID_RECORDED =
	  VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.common");

    /**
     * CLIENT (DEBUG_SERIVCE = NO)
     * SERVER (DEBUG_SERVICE = NO)
     * DEBUG_CLIENT (DEBUG_SERVICE = YES)
    */
    public final static int CLIENT = 0;
    /**
     * The client layer and the client command type codes both start at 0, but these are layer
     * values, separate from the command type codes sent in an Item.
     */
    public final static int SERVER = 1;
    public final static int DEBUG_CLIENT = 2;

    /**
     * Returns layer.
    */
    public int getLayer();

}
