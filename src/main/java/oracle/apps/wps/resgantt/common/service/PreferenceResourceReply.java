/*
 * Serializable reply that lists departments and department resources for user preferences, each as
 * a nested serializable class of public fields.
 */
package oracle.apps.wps.resgantt.common.service;

import java.io.Serializable;

public class PreferenceResourceReply implements Serializable
{
    public static final String RCS_ID = "$Header: PreferenceResourceReply.java 120.0 2005/05/24 17:47:52 appldev noship $";

    public Department[] departments;
    public DeptResource[] deptResources;

    public static class Department implements Serializable
    {
        public long deptID;
        public String deptCode;
    }

    /**
     * Each resource carries its own department ID and code, so a row can be shown without a lookup
     * in departments.
     */
    public static class DeptResource implements Serializable
    {
        public long resourceID;
        public String resourceCode;
        public String resourceDescription;
        public long deptID;
        public String deptCode;
    }
}
