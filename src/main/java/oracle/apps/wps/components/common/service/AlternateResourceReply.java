/*
 * Serializable reply holding an array of AltResourceJobInfo entries, which stays null until a
 * caller assigns it.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;

import oracle.apps.wps.components.common.data.AltResourceJobInfo;


public class AlternateResourceReply implements Serializable {
    static final public String RCS_ID = "$Header: AlternateResourceReply.java 120.0 2005/05/24 18:15:25 builder noship $";

    public AltResourceJobInfo[] altResources;

}
