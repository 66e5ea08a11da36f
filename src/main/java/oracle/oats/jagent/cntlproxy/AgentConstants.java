/*
 * Holds JNDI naming settings and the positional slot indexes for VU start, init and
 * control-command argument arrays. Each index is derived from the previous one, so inserting a
 * slot shifts every later one.
 */
package oracle.oats.jagent.cntlproxy;

public class AgentConstants {
	protected static final String NAMING_FACTORY =  "org.jnp.interfaces.NamingContextFactory";
    protected static final String NAMING_PACKAGES = "org.jboss.naming:org.jnp.interfaces";


	 /////////////////////////////////
     // For starting VUs
     /////////////////////////////////
     protected static final int IVUSSTART_CALLBACKID = 0;
     /**
      * Start slots: callback id at 0, data-pump flag at 1, variable arguments from 2 on;
      * IVUSSTART_LAST equals that varargs start.
      */
     protected static final int IVUSSTART_USEDATAPUMP = (IVUSSTART_CALLBACKID + 1);
     protected static final int IVUSSTART_VARARGS = IVUSSTART_USEDATAPUMP + 1; // always last
     
     protected static final int IVUSSTART_LAST = IVUSSTART_VARARGS;

     /////////////////////////////////
     // For initializing VUs
     /////////////////////////////////
     protected static final int IVUSINIT_CALLBACKID = 0;
     protected static final int IVUSINIT_VARARGS = IVUSINIT_CALLBACKID + 1; // always last
     protected static final int IVUSINIT_LAST = IVUSINIT_VARARGS;
     
     
     /////////////////////////////////
     // For sending VU control commands
     /////////////////////////////////
     protected static final int RUNCARR_CALLBACKID = 0;
     /**
      * Control-command slots: callback id 0, command 1, control-all flag 2, count of variable
      * numbers 3, then varargs from 4.
      */
     protected static final int RUNCARR_CONTROLCMD = (RUNCARR_CALLBACKID + 1);
     protected static final int RUNCARR_CONTROLALL = (RUNCARR_CONTROLCMD + 1);
     protected static final int RUNCARR_VARNUMS = (RUNCARR_CONTROLALL + 1);
     protected static final int RUNCARR_VARARGS = (RUNCARR_VARNUMS + 1);
     
     
}
