/*
 * Prints messages exchanged with the server to the console through log4j, with subclasses
 * supplying the readable format. Each public output call rereads the boolean setting
 * "formslt.enable_message_log" from the Settings, defaulting to false. It then attaches or
 * detaches a console appender to match, and only when logging is on does it pass the message to
 * the abstract outputImpl for that message type. Because the setting is reread on every call,
 * changing it mid-run takes effect at the next message without rebuilding the writer.
 */
package oracle.oats.scripting.modules.formsLT.api.internal.playback.common;

import oracle.forms.engine.Message;
import oracle.forms.engine.TerminalMessage;
import oracle.oats.scripting.modules.basic.api.Settings;
import oracle.oats.scripting.modules.formsLT.shared.Context;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;

/**
 * This is {@link AbstractMessageConsoleWriter} Class that handles the printing
 * of messages that go to or come from the Forms Server to the console.
 *
 * Used for debugging.
 */
public abstract class AbstractMessageConsoleWriter {
    // Members
    private final Settings                          m_settings;
    /**
     * log4j returns the same Logger for the same name, so all instances of one concrete subclass
     * share its appenders, level and additivity, and enabling or disabling through one instance
     * affects the others.
     */
    protected final Logger                          m_logger          = Logger.getLogger(this
                                                                              .getClass().getName());
    /**
     * The shown code only stores the context, for subclasses to use when formatting.
     */
    protected Context                               m_context;
    /**
     * Line Seperator; Value retrieved from System properties.
     */
    public static final String                      LINE_SEPERATOR    = System
                                                                              .getProperty("line.separator");

    /**
     * Constructor.
     *
     * @param ctx
     *            {@link Context} to use.
     * @param settings
     *            {@link Settings}.
     */
    public AbstractMessageConsoleWriter(Settings settings, Context ctx) {
        m_settings = settings;
        m_context = ctx;
    }

    /**
     * Checks whether the logging of the messages is enabled or not.
     *
     * @return True if the logging is enabled else false.
     */
    private boolean isLoggingEnabled() {
        // Read on every output call, so flipping the setting between messages switches logging on
        // or off at the next message.
        boolean isEnabled = m_settings.getBoolean(
            "formslt.enable_message_log",
            false);
        // Turn the log on if the setting is true, otherwise off
        if (isEnabled) {
            // Both branches run on every check, so this method also applies the setting to the
            // logger rather than only reporting it.
            enableMessageLog();
        } else {
            disableMessageLog();
        }
        return isEnabled;
    }

    /**
     * Attaches a ConsoleAppender to the logger, unless it already has
     * appenders.
     *
     */
    private void enableMessageLog() {
        /* Already has appenders, nothing to do */
        if (m_logger.getAllAppenders().hasMoreElements()) return;
        // In the layout, %d{ABSOLUTE} is the time of day, %-5p is the level padded to five
        // characters, %c{1} is the last part of the logger name, and %m%n%n is the message
        // followed by two line breaks, which leaves a blank line after each message.
        final String PATTERN = "%d{ABSOLUTE} %-5p [%c{1}] %m%n%n";
        final PatternLayout layout = new PatternLayout(PATTERN);
        final ConsoleAppender appender = new ConsoleAppender(layout);
        m_logger.addAppender(appender);
        // With additivity off, messages do not also reach parent or root appenders, so each one is
        // printed once. The DEBUG level lets subclasses log at debug level and still be seen.
        m_logger.setAdditivity(false);
        m_logger.setLevel(Level.DEBUG);
    }

    /**
     * Removes all appenders from the logger.
     *
     */
    private void disableMessageLog() {
        if (!m_logger.getAllAppenders().hasMoreElements()) return;
        // This removes every appender on this logger name, including any configured elsewhere, and
        // not only the one added above.
        m_logger.removeAllAppenders();
    }

    /**
     * Writes the supplied message to the console in readable format. Depending
     * on the implementation.
     *
     * @param message
     *            Message to write.
     * @param isClient
     *            True if the message is from client else false.
     */
    public void output(final Message message,
        final boolean isClient) {
        // If messages not enabled
        if (!isLoggingEnabled()) return;
        // Write to console, subclasses implement
        outputImpl(message, isClient);
    }

    /**
     * Writes the supplied terminal message to the console in readable format.
     * Depending on the implementation.
     *
     * @param message
     *            Message to write.
     * @param isClient
     *            True if the message is from client else false.
     */
    public void output(final TerminalMessage message,
        final boolean isClient) {
        // If messages not enabled
        if (!isLoggingEnabled()) return;
        // Write to console, subclasses implement
        outputImpl(message, isClient);
    }

    /**
     * Implementation-holding method for output.
     *
     * @param message
     *            Message to write.
     * @param isClient
     *            True if the message is from client else false.
     */
    protected abstract void outputImpl(Message message, boolean isClient);

    /**
     * Implementation-holding f-n.
     *
     * @param message
     *            Terminal Message to write.
     * @param isClient
     *            True if the message is from client else false.
     */
    protected abstract void outputImpl(TerminalMessage message, boolean isClient);
}
