package oracle.dss.thin.beans;

import java.util.Locale;

/**
 * A thin bean with a user interface: it handles the events of a request and gives its event targets and texts.
 */
public interface ThinBeanUI extends ThinBean
{
    public EventTarget getEventTarget(String strTargetName);
    public String getResourceString(String strKey);
    public int handleEvent(QueryParameterProvider provider) throws ThinException;
    public void setLocale(Locale loc);
}
