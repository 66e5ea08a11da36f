package oracle.oats.common.vulogging.report;

/** How important a virtual-user log entry is. */
public enum VULoggingLevel {
	DEBUG, INFO, WARN, ERROR
}
