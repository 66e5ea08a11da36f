package oracle.dss.thin.servlet;

import java.util.Collections;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import oracle.cabo.servlet.state.State;
import oracle.cabo.share.url.URLEncoder;
import oracle.dss.thin.beans.ChildThinBeanUI;
import oracle.dss.thin.beans.QueryParameterProvider;
import oracle.dss.thin.beans.ThinBean;
import oracle.dss.thin.beans.ThinBeanUI;
import oracle.dss.thin.beans.ThinException;

/**
 * This is a basic request handler.  It will utilize the thin object names as
 * the key values of the query parameters related to that object so that not
 * only can it set the state of the ThinBeans, but it can get the state of
 * the ThinBeans.
 */
public class ServletRequestHandler
{
    public ServletRequestHandler()
    {
    }

    public int handleRequest(QueryParameterProvider provider) throws ThinException
    {
        return handleRequest(provider, null);
    }

    /**
     * The order matters: state is set first, then input is processed, then the event is handled,
     * so the event sees fully restored beans.
     */
    public int handleRequest(QueryParameterProvider provider, State[] states) throws ThinException
    {
        // Set the state of the controller
        setState(provider, states);

        // Process any observation changes now
        processInput(provider);

        // Handle any events
        return handleEvent(provider);
    }

    public void setState(QueryParameterProvider provider) throws ThinException
    {
        setState(provider, null);
    }

    /**
     * Mutable beans are restored before immutable beans, so the UI beans see their data beans'
     * state.
     */
    protected void setState(QueryParameterProvider provider, State[] states) throws ThinException
    {
        // Always set the state of the mutable beans first
        setState(provider, states, m_beans);

        // Set the state of the immutable beans last.
        setState(provider, states, m_uibeans);
    }

    /**
     * Each bean takes its state from the query parameter named after the bean. If there is none,
     * the first non-null value among the states is used. When nothing is found, setState(null) is
     * still called.
     */
    protected void setState(QueryParameterProvider provider, State[] states, Hashtable beans) throws ThinException
    {
        Enumeration           eBeans;
        ThinBean              bean;

        // Walk through the beans and set the state of them all
        for (eBeans = beans.elements(); eBeans.hasMoreElements();)
        {
          String                state = null;
            bean = (ThinBean)eBeans.nextElement();
            if ( provider != null )
            {
              state = provider.getApplicationQueryParameter(bean.getThinBeanName());
            }

            // If State[] is present, then the bean needs to get
            // get its value now.
            if (state == null && states != null)
            {
              for (int i = 0; i < states.length; i++)
              {
                  // The cast assumes stored state values are Strings.
                  state = (String )states[i].getValue(bean.getThinBeanName());
                  if (state != null)
                    break;
              }
            }
           bean.setState(state);
        }
    }

    public void setState(State state) throws ThinException
    {
      State states[] = new State[1];

      // singleton, just create a temp array and call set
      states[0]      = state;
      setState(null, states);
    }

    /**
     * The source parameter names either a registered UI bean or an alternate source; the main
     * beans are checked first.
     */
    public int handleEvent(QueryParameterProvider provider) throws ThinException
    {
        ThinBeanUI bean;
        String     source = null;

        // Search through the immutable beans
        source = provider.getQueryParameter("source");
        if (source != null)
        {
            bean = null;

            // Check for source in the main beans list then
            // the alternate source list
            if (m_uibeans.containsKey(source) == true)
            {
                bean = (ThinBeanUI)m_uibeans.get(source);
            }
            else if (m_altBeans.containsKey(source) == true)
            {
                bean = (ThinBeanUI)m_altBeans.get(source);
            }

            if (bean != null)
            {
                return bean.handleEvent(provider);
            }
        }

        // 1 is returned when there is no source or no bean matches it.
        return 1;
    }

    /**
     * Only non-null states are included, since Hashtable rejects null values. Keys are encoded
     * when an encoder is given. A name present in both tables would have the immutable value
     * overwrite the mutable one.
     */
    public Dictionary getState(URLEncoder encoder)
    {
        Enumeration eBeans;
        Hashtable   stateStrings = new Hashtable();
        ThinBean    bean;
        String      state;

        // Get the state of all of the mutablebeans
        eBeans = m_beans.elements();
        while (eBeans.hasMoreElements())
        {
            bean = (ThinBean)eBeans.nextElement();

            // State string cannot be null
            state = bean.getState();
            if (state != null)
            {
                // Encode if specified
                if (encoder != null)
                {
                    stateStrings.put(encoder.encodeParameter(bean.getThinBeanName()),
                                     state);
                }
                else
                {
                    stateStrings.put(bean.getThinBeanName(), state);
                }
            }
        }

        // Get the state of all the immutablebeans
        eBeans = m_uibeans.elements();
        while (eBeans.hasMoreElements())
        {
            bean = (ThinBean)eBeans.nextElement();

            // State string cannot be null
            state = bean.getState();
            if (state != null)
            {
                // Encode if specified
                if (encoder != null)
                {
                    stateStrings.put(encoder.encodeParameter(bean.getThinBeanName()),
                                     state);
                }
                else
                {
                    stateStrings.put(bean.getThinBeanName(), state);
                }
            }
        }

        // Return the Dictionary of the state
        return stateStrings;
    }

    /**
     * Only the immutable beans receive the locale; mutable beans are left unchanged.
     */
    public void setLocale(java.util.Locale locale)
    {
      ThinBeanUI bean;
      Enumeration eBeans;

      // Store away...
      m_locale = locale;

      // Apply to only the immutable beans
      eBeans = m_uibeans.elements();
      while (eBeans.hasMoreElements())
      {
          bean = (ThinBeanUI)eBeans.nextElement();
          bean.setLocale(locale);
      }
    }

    public Locale getLocale()
    {
      return m_locale;
    }

    /**
     * Registering keeps a name in only one of the two tables: mutable registration evicts an
     * immutable bean with the same name.
     */
    public void registerThinBean(ThinBean bean)
    {
        m_beans.put(bean.getThinBeanName(), bean);

        // Ensure that the thin bean isn't in immutable beans
        if (m_uibeans.containsKey(bean.getThinBeanName()))
        {
            m_uibeans.remove(bean.getThinBeanName());
        }
    }

    /**
     * Immutable registration evicts a mutable bean with the same name.
     */
    public void registerThinBean(ThinBeanUI bean)
    {
        m_uibeans.put(bean.getThinBeanName(), bean);

        // Ensure that the thin bean isn't in mutable beans
        if (m_beans.containsKey(bean.getThinBeanName()))
        {
            m_beans.remove(bean.getThinBeanName());
        }
    }

    public void registerAlternateSource(String altSource, ThinBean bean)
    {
        m_altBeans.put(altSource, bean);
    }

    /**
     * Returns true only when the bean was removed by name from one of the main tables. Alternate
     * source entries are cleared only when neither main table held the name, and that path still
     * returns false.
     */
    public boolean unregisterThinBean(ThinBean bean)
    {
        Object _bean = null;

        _bean = m_beans.remove(bean.getThinBeanName());
        if (_bean != null)
        {
            return true;
        }

        _bean = m_uibeans.remove(bean.getThinBeanName());
        if (_bean != null)
        {
            return true;
        }

        if (m_altBeans.containsValue(bean))
        {
            // Alternate sources are keyed by source name, so remove by value
            m_altBeans.values().removeAll(Collections.singleton(bean));
        }

        return false;
    }

    public ThinBean getThinBean(String thinBeanName)
    {
        Object obj;

        // Check for thin bean in mutable beans
        if ((obj = m_beans.get(thinBeanName)) != null)
        {
            // Found it, return it
            return (ThinBean)obj;
        }

        // Check for thin bean in immutable beans
        if ((obj = m_uibeans.get(thinBeanName)) != null)
        {
            // Found it, return it
            return (ThinBean)obj;
        }

        // No luck finding the thin bean
        return null;
    }

    /**
     * The result is a snapshot copy, so later registration does not change it.
     */
    public Enumeration getThinBeanNames()
    {
        Enumeration eThinBeanNames;
        Vector      names = new Vector();

        // Add the mutable beans names
        eThinBeanNames = m_beans.keys();
        while (eThinBeanNames.hasMoreElements())
        {
            names.addElement(eThinBeanNames.nextElement());
        }

        // Add the immutable beans names
        eThinBeanNames = m_uibeans.keys();
        while (eThinBeanNames.hasMoreElements())
        {
            names.addElement(eThinBeanNames.nextElement());
        }

        // Return an Enumeration of the added, immutable and mutable,
        // bean names
        return names.elements();
    }

    /**
     * Only immutable beans that are ChildThinBeanUI get a chance to read input.
     */
    public void processInput(QueryParameterProvider provider) throws ThinException
    {
        Enumeration eBeans;
        ThinBeanUI  bean;

        // Get an Enumeration of the Thin beans for the contoller
        eBeans = m_uibeans.elements();
        while (eBeans.hasMoreElements())
        {
            bean = (ThinBeanUI)eBeans.nextElement();
            if (bean instanceof oracle.dss.thin.beans.ChildThinBeanUI)
            {
                ((ChildThinBeanUI)bean).processInput(provider);
            }
        }
    }

    // Container for input beans
    protected Hashtable m_beans = new Hashtable();

    // Container for output beans
    protected Hashtable m_uibeans = new Hashtable();

    // For alternate event sources list
    protected Hashtable m_altBeans = new Hashtable();

    // Store locale at the Request level
    protected Locale m_locale = null;

}
