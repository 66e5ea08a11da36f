package oracle.oats.admin;

import java.io.Serializable;

/** The state of the application server as its administration reports it. */
public enum JBossStatus implements Serializable {
	STARTING, RUNNING, STOPPING, STOPPED
}
