package Prilafen.Utilities;

import java.util.logging.Level;

import clr.System.StringStaticWrapper;

/**
 * Process-wide trace log. Each call names a category as a bit mask; messages are composite format
 * strings ("{0}") with their arguments. Messages go to java.util.logging under the name "Prilafen";
 * the categories in the active mask are logged at INFO, the others at FINE.
 */
public class Logger extends system.Object
{
    private static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("Prilafen");

    /** Categories traced at INFO; none until set. */
    private static int s_activeMask = 0;

    public static int get_ActiveMask()
    {
        return s_activeMask;
    }

    public static void set_ActiveMask(int value)
    {
        s_activeMask = value;
    }

    public static boolean IsActive(int category)
    {
        return (s_activeMask & category) != 0;
    }

    public static void Trace(int category, String format, Object[] args)
    {
        Write(category, Level.INFO, format, args);
    }

    /** Continues the previous trace line. */
    public static void TraceContinue(int category, String format, Object[] args)
    {
        Write(category, Level.INFO, format, args);
    }

    public static void Debug(int category, String format, Object[] args)
    {
        Write(category, Level.FINE, format, args);
    }

    /** An internal failure: always logged, as a warning. */
    public static void Fail(int category, String format, Object[] args)
    {
        LOG.log(Level.WARNING, Format(format, args));
    }

    private static void Write(int category, Level level, String format, Object[] args)
    {
        Level l = IsActive(category) ? level : Level.FINE;
        if (LOG.isLoggable(l))
        {
            LOG.log(l, Format(format, args));
        }
    }

    private static String Format(String format, Object[] args)
    {
        return args == null || args.length == 0 ? format : StringStaticWrapper.Format(format, args);
    }
}
