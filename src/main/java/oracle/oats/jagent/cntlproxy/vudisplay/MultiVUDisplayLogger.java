/*
 * Fans each log entry out to every attached display logger, in the order they were attached.
 * Attach, remove and log all synchronize on this instance, so the list never changes while an
 * entry is being delivered.
 */
package oracle.oats.jagent.cntlproxy.vudisplay;

import java.util.ArrayList;

import oracle.oats.pro.IVUDisplayLogger;
import oracle.oats.pro.VULoggingData;

public class MultiVUDisplayLogger implements IVUDisplayLogger
{
    private final ArrayList<IVUDisplayLogger> m_loggers;

    public MultiVUDisplayLogger()
    {
        m_loggers = new ArrayList<IVUDisplayLogger>();
    }

    public void attachVUDisplayLogger(final IVUDisplayLogger vuDisplayLogger)
    {
        // A logger that is equal to one already attached is skipped, so attaching the same logger
        // twice still gives one delivery per entry.
        synchronized (this)
        {
            for (int index = 0; index < m_loggers.size(); ++index)
            {
                if (m_loggers.get(index).equals(vuDisplayLogger))
                {
                    return;
                }
            }
            m_loggers.add(vuDisplayLogger);
        }
    }

    public void removeVUDisplayLogger(final IVUDisplayLogger vuDisplayLogger)
    {
        synchronized (this)
        {
            for (int index = 0; index < m_loggers.size(); ++index)
            {
                // Only the first equal entry is removed; the duplicate check in attach keeps it
                // the only one.
                if (m_loggers.get(index).equals(vuDisplayLogger))
                {
                    m_loggers.remove(index);
                    return;
                }
            }
        }
    }

    @Override
    public void log(final VULoggingData vuLoggingData)
    {
        // The lock is held while each child logs, so a slow child delays attach, remove and other
        // log calls until it returns.
        synchronized (this)
        {
            for (int index = 0; index < m_loggers.size(); ++index)
            {
                m_loggers.get(index).log(vuLoggingData);
            }
        }
    }

}
