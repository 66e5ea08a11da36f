/*
 * Serializable reply that carries no data; its toString returns a fixed name, which is useful only
 * as a log label.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

public class FilterReply
	implements Serializable
{

	public final static String RCS_ID = "$Header: FilterReply.java 120.0 2005/05/24 17:45:19 appldev noship $";

	public String toString()
	{
		return "FilterReply";
	}

}
