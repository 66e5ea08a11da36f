/*
 * A Vector of foreground bars. findTask searches it by reference, so an equal but distinct bar is
 * not found, and returns the index or -1; destroy empties it.
 */
package oracle.apps.jtf.schedulingChart.client.javaui.rightPane;

import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;

public class MergedFgBar extends Vector {

	public final static String RCS_ID =
		"$Header: MergedFgBar.java 115.1 2004/08/26 01:54:10 devuser noship $";

	public final static boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.jtf.schedulingChart.client.javaui.rightPane");

	public int findTask( ForegroundBar fgBar ) {
		for ( int i = 0; i < size(); i++ )
			if ( elementAt(i) == (Object) fgBar ) 
				return i;
		return -1;
	}

	public void destroy() {
		removeAllElements();
	}

}
