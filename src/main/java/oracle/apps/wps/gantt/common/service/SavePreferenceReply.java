/*
 * Serializable reply that carries no data; toString returns a constant string.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

public class SavePreferenceReply
	implements Serializable
{
	public final static String RCS_ID = "$Header: SavePreferenceReply.java 120.0 2005/05/24 18:11:22 appldev noship $";

	public String toString()
	{
		return("SavePreferenceRaply");
	}
}
