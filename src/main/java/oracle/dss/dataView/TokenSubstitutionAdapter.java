package oracle.dss.dataView;

import java.text.DateFormat;
import java.util.Date;

/**
 * The token substitution of a view: besides the tokens set by name, it knows the view's current
 * date ("&amp;[Date]") and time ("&amp;[Time]") in the view's locale.
 */
public class TokenSubstitutionAdapter extends TokenSubstitution
{
    private Object m_view;

    public TokenSubstitutionAdapter()
    {
    }

    /** @param view the view (Swing, HTML or customizer) whose titles are substituted */
    public TokenSubstitutionAdapter(Object view)
    {
        m_view = view;
    }

    public Object getView()
    {
        return m_view;
    }

    public String getTokenValue(String token)
    {
        String v = super.getTokenValue(token);
        if (v != null)
            return v;
        if ("&[Date]".equals(token))
            return DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale()).format(new Date());
        if ("&[Time]".equals(token))
            return DateFormat.getTimeInstance(DateFormat.SHORT, getLocale()).format(new Date());
        return null;
    }

    public String[] getTokens()
    {
        String[] own = super.getTokens();
        String[] all = new String[own.length + 2];
        System.arraycopy(own, 0, all, 0, own.length);
        all[own.length] = "&[Date]";
        all[own.length + 1] = "&[Time]";
        return all;
    }
}
