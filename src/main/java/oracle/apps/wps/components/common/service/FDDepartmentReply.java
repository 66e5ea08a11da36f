/*
 * Serializable reply holding an array of Department entries, each with a numeric ID and a code;
 * the array stays null until assigned.
 */
package oracle.apps.wps.components.common.service;

import java.io.Serializable;


public class FDDepartmentReply implements Serializable
{
    static final public String RCS_ID = "$Header: FDDepartmentReply.java 120.0 2005/05/24 17:43:09 builder noship $";


    static public class Department implements Serializable
    {
        public long departmentID;
	public String departmentCode;
    }

    public Department[] department;
}
