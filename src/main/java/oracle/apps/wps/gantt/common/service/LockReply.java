/*
 * Serializable reply that holds no data; toString returns a constant label.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

public class LockReply
	implements Serializable
{

	public final static String RCS_ID = "$Header: LockReply.java 120.0 2005/05/24 17:48:35 appldev noship $";

	public String toString()
	{
		return "LockReply";
	}

}
