package oracle.dss.rules.discriminator;

import java.util.Enumeration;

import oracle.dss.rules.RuleContext;
import oracle.dss.util.QDR;
import oracle.dss.util.QDRMember;

/**
 * Applies to the cells whose QDR (context value "QDR") has every dimension/member pair of this
 * discriminator's QDR. A dimension whose member here "varies" matches any member.
 */
public class QDRDiscriminator implements Discriminator
{
    private QDR m_qdr;
    private int m_mode;

    public QDRDiscriminator(QDR qdr, int mode)
    {
        m_qdr = qdr;
        m_mode = mode;
    }

    /** A discriminator with an empty QDR, in mode 0, for a rules panel to fill in. */
    public QDRDiscriminator()
    {
        this(new QDR(), 0);
    }

    public QDR getQDR()
    {
        return m_qdr;
    }

    public void setQDR(QDR qdr)
    {
        m_qdr = qdr;
    }

    public int getMode()
    {
        return m_mode;
    }

    public boolean applies(RuleContext context)
    {
        Object o = context.get("QDR");
        if (!(o instanceof QDR) || m_qdr == null)
            return false;
        QDR cell = (QDR)o;
        for (Enumeration dims = m_qdr.getDimensions(); dims.hasMoreElements();)
        {
            String dim = (String)dims.nextElement();
            QDRMember mine = m_qdr.getDimMember(dim);
            if (mine == null || mine.getType() == QDRMember.VARIES)
                continue;
            QDRMember theirs = cell.getDimMember(dim);
            if (theirs == null || !mine.contains(theirs))
                return false;
        }
        return true;
    }

    public Object clone()
    {
        return new QDRDiscriminator(m_qdr == null ? null : (QDR)m_qdr.clone(), m_mode);
    }

    public boolean equals(Object o)
    {
        if (!(o instanceof QDRDiscriminator))
            return false;
        QDRDiscriminator d = (QDRDiscriminator)o;
        return d.m_mode == m_mode && (m_qdr == null ? d.m_qdr == null : m_qdr.equals(d.m_qdr));
    }

    public int hashCode()
    {
        return m_mode;
    }
}
