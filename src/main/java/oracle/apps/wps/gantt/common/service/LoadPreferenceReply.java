/*
 * Serializable reply that wraps one PreferenceTree in a public field, which is null until it is
 * assigned.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

import oracle.apps.wps.preference.common.PreferenceTree;

public class LoadPreferenceReply
    implements Serializable
{
    public final static String RCS_ID = "$Header: LoadPreferenceReply.java 120.0 2005/05/24 17:49:23 appldev noship $";

    public PreferenceTree preferenceTree;

}
