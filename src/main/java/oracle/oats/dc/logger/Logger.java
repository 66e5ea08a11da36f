/*
 * Static entry point to the hierarchical log streams. Named Components and bit-valued Types go to
 * the static log and isEnabled methods, which act on the LogStream that the component's getStream
 * returns. setContextXXX installs one sink on the top-level stream that forwards messages to an
 * indirect context, replacing any earlier sink. The ILogger methods log critical messages under
 * the FW component.
 */
package oracle.oats.dc.logger;

public class Logger implements ILogger {
    public static final Component		DEFAULT = new Component("FW.ACTIONS.DEFAULT", "General");

    public static final Component		AGENTS = new Component("AGENTS", "Agents");
	public static final Component		API = new Component("API", "Management API");
	public static final Component		COMMON = new Component("COMMON", "Common");
    public static final Component		CONSOLE = new Component("FW.CONSOLE", "Console");
	public static final Component		STRUTS = new Component("FW.CONSOLE.STRUTS", "Struts UI");
	public static final Component		SERVLET = new Component("FW.CONSOLE.SERVLET", "Servlet");
	public static final Component		FW = new Component("FW", "Framework");
    public static final Component		DATABASE = new Component("FW.DATABASE", "Database");
	public static final Component		DISCOVERY = new Component("FW.DISCOVERY", "Discovery");
	public static final Component		LICENSE = new Component("FW.LICENSE", "License");
	public static final Component		ANALYSIS = new Component ("FW.ANALYSIS", "State Analysis");
    public static final Component		SQL = new Component("FW.SQL", "SQL Messages");
    public static final Component		BIND = new Component("FW.BIND", "Bind Messages");
	public static final Component		FILTERLOG = new Component("FW.FILTERLOG", "Filtered Messages");
    public static final Component		MANAGEMENT = new Component("FW.ACTIONS", "Actions");
    public static final Component		MAIL = new Component("FW.ACTIONS.MAIL", "SMTP Mail");
	public static final Component		REPORTS = new Component("REPORTS", "Reports");
	public static final Component		ENGINE = new Component("REPORTS.ENGINE", "Engine");
	public static final Component		APPLETS = new Component("FW.CONSOLE.APPLETS", "Applets");
	public static final Component		TEST = new Component("TEST", "Unit Test");

	/**
	 * Each type is one bit in the low 4-bit group (1, 2, 4, 8), so a stream's flags can test
	 * several types with a single AND.
	 */
	public static final Type			CRITICAL = new Type("CRITICAL", "Critical Error", 1);
	public static final Type			INFO = new Type("INFO", "Info", 2);
	public static final Type			DEBUG = new Type("DEBUG", "Debug", 4);
	public static final Type			DEBUG_VERBOSE =
		new Type("DEBUG_VERBOSE", "Debug, Verbose", 8);

	private static ILogSink s_servletSink = null;

	/**
	 * Any earlier indirect sink is removed first, so repeated calls leave only the newest one on
	 * the top-level stream.
	 */
	public static final void setContextXXX (final ILogIndirect indirectContext) {
		if (s_indirectSink != null) {
			LogStream.topLevel().removeSink(s_indirectSink);
		}
		s_indirectSink = new ILogSink() {
			public int getTypes() {
				// Reporting 0x10 makes the top-level stream's updateActiveTypeFlags add the lowest
				// 4-bit group of its logged type flags to its active flags.
				return 16;
			}
			public void log(int typeFlags, String component, String msg) {
				// LogStream.log adds 0x10 only when the message type overlaps the lowest group of
				// a stream's logged flags, so messages that only passed other groups are not
				// forwarded.
				if ((typeFlags & 0x10) != 0) {
					Type type = Type.forFlags(typeFlags);
					int messageID = indirectContext.getDebugLevelMessageID(type);
					// The message is already formatted, so it is passed as the sole argument.
					String[] sa = new String[] { msg };
					indirectContext.sendLogMessage(messageID, sa, component);	// pre-formatted message
				}
			}
		};
		LogStream.topLevel().addSink(s_indirectSink);
    }

	private static ILogSink s_indirectSink = null;

	public static final void setContextLog(boolean contextLog) {
		// When true, logging on a top-level stream that has no sinks prints an error and a stack
		// trace to standard error.
		LogStream.setContextLog(contextLog);
    }

	/** static version of non-static log() methods */
    public static final void log(Type type, Component component, String msg) {
        // The stream ignores the message unless the type's bits overlap its active flags.
        component.getStream().log(type, msg);
    }

    /** static version of non-static log() methods */
    public static final void log(Type type, Component component, Throwable t) {
        component.getStream().log(type, t);
    }

    /** Case where not a lot of work is needed to construct the message.
	 Most source messages are really that cheap, so it looks like you
	 expect (log.debug(String) for example), but if the String is variable,
	 and arguably expensive to construct, try:
	 
	 if (Logger.isEnabled(Logger.DEBUG, Logger.REPORTS)) {
		// do stuff to create "expensiveToCreateString"
		Logger.log(Logger.DEBUG, Logger.REPORTS, expensiveToCreateString);
	 }
    */
    public static final boolean isEnabled(Type type, Component component) {
        // For example, DEBUG passes bits 4, so the result is true only if bit 4 is set in the
        // stream's active flags.
        return component.getStream().isLog(type.getBits());
    }

    // IMPLEMENT ILogger
    public void logCritical(String msg) {
        // Uses bit 1. LogStream's static setup gives the "FW" stream logged flags 3, which covers
        // critical and info.
        log (CRITICAL, Logger.FW, msg);
    }

    public void logCritical(Throwable t) {
        log (CRITICAL, Logger.FW, t);
    }
}
