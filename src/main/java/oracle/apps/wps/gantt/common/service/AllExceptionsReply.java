/*
 * Serializable value holder that carries an array of JobPrimaryKey values and an array of job name
 * strings in public fields, with no logic.
 */
package oracle.apps.wps.gantt.common.service;

import java.io.Serializable;

import oracle.apps.wps.gantt.common.data.JobPrimaryKey;

public class AllExceptionsReply implements Serializable {
	public final static String RCS_ID = 
	  "$Header: AllExceptionsReply.java 120.0 2005/05/24 18:08:14 appldev noship $";
          
	public JobPrimaryKey[] jobs;
        public String[] jobName;
}
