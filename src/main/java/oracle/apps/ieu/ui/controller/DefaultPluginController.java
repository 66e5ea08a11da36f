/*
 * Hosts plugin components as tabs of a tab panel, one page per registered component, placed in
 * ascending plugin-id order. registerPlugin wraps a component in an LWScrollPane if it does not
 * already scroll, gets the tab position from getIndex (which keeps m_indexVec sorted), and keys
 * the ImageWrapper by the original component in m_imageTable; unregisterPlugin undoes each of
 * those steps. Alerts for components on tabs that are not selected are queued in AnimeObject,
 * which m_timer runs to flash the tab icon; selecting the tab or unregistering the component ends
 * the alert. blockWhilePluginsLoad needs setPluginLoader to have been called first, and dispose
 * unregisters every plugin and clears the shared state.
 */
package oracle.apps.ieu.ui.controller;

import java.awt.Component;
import java.awt.Font;
import java.awt.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.UWQClientPluginIF;
import oracle.apps.ieu.client.UWQControllerAdapter;
import oracle.apps.ieu.util.Trace;
import oracle.ewt.graphics.FontUtils;
import oracle.ewt.graphics.ImageUtils;
import oracle.ewt.lwAWT.BufferedFrame;
import oracle.ewt.lwAWT.LWScrollPane;
import oracle.ewt.scrolling.scrollBox.ScrollBox;
import oracle.ewt.tabPanel.TabPanel;
import oracle.ewt.tabPanel.TabPanelEvent;
import oracle.ewt.tabPanel.TabPanelListener;
import oracle.ewt.tabPanel.TabPanelPage;
import oracle.ewt.timer.Timer;

public class DefaultPluginController extends TabPanel
    implements UWQPluginControllerIF, TabPanelListener
{
    public static final String RCS_ID =
        "$Header: DefaultPluginController.java 115.34.11510.2 2004/11/24 19:26:22 jdoe ship $";
    /**
     * Initialising this constant calls recordClassVersion when the class loads, which registers
     * the header string under this package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.ui.controller");

    /**
     * Prefix for trace messages written from AnimeObject.
     */
    private static final String CLASS = "DefaultPluginController: ";
    /**
     * Keyed by the component passed to registerPlugin, not by its scroll-pane wrapper. Alerts,
     * getAllPlugins and the selection checks all read this registry.
     */
    private Hashtable m_imageTable;
    /**
     * Plugin ids kept in ascending order, one per registered page; the position of an id is the
     * tab index its page is inserted at.
     */
    private Vector m_indexVec;
    /**
     * Holds the last component registered or the last one resolved by getCurrentComponent, and is
     * returned when no page is selected.
     */
    private Component m_currentComponent;
    private boolean m_debug = false;
    /**
     * Set by the first registration so that the client GUI is updated only once. dispose resets
     * it.
     */
    private boolean m_registerInit = false;
    /**
     * Runs m_animate. pvtAlert schedules it, and the animation reschedules itself while alerts
     * remain.
     */
    private Timer m_timer;
    private AnimeObject m_animate;
    private boolean m_alert;
    private Trace m_trace;
    private TabPanelPage m_animeTab;
    private String m_animeMessage;
    private Image m_animeImage;
    private PluginLoader m_pluginLoader;


    /**
     * The trace is read from the UWQClientController singleton, so that singleton must exist
     * before this constructor runs. The controller listens to its own tab events so that selecting
     * a tab ends its alert. The alarm image is scaled to 17x18, the same size ImageWrapper gives
     * plugin icons, so swapping the two icons does not change the tab size.
     */
    public DefaultPluginController()
    {
        m_imageTable = new Hashtable(6);
        m_animate = new AnimeObject();
        m_alert = false;
        m_animeTab = null;
        m_animeMessage = null;
        m_timer = new Timer(m_animate);
        setOrientation(0);
        Font sysF = FontUtils.getDefaultSerifFont();

        getTabBar().setFont(new Font(sysF.getName(),
                                     Font.PLAIN, 10));
        addTabPanelListener(this);
        // instantiate trace
        m_trace = UWQClientController.getInstance().getTrace();
        // get animation image
        m_animeImage =
                ImageUtils.getImageResource(loadClass(
                        "oracle.apps.ieu.ui.controller.DefaultPluginController"),
                                            "images/ieu_anime_alarm.gif").getScaledInstance(17,
                                                                                            18,
                                                                                            Image.SCALE_DEFAULT);
    }


    /**
     * A null wrapper or a null component throws NullPointerException, and a component already
     * present as a key in m_imageTable throws IllegalArgumentException before any page is built.
     */
    public synchronized void registerPlugin(ImageWrapper imgWrap,
                                            Component comp) throws NullPointerException,
                                                                   IllegalArgumentException
    {
        if (imgWrap == null || comp == null)
        {
            throw new NullPointerException("Can't register null component");
        }
        if (m_imageTable.containsKey(comp))
        {
            throw new IllegalArgumentException("Duplicate Component registration is illegal!");
        }
        String s = imgWrap.getTitle();
        TabPanelPage tp = null;
        Image img = imgWrap.getImage();
        long pluginId = imgWrap.getPluginId();

        if (m_debug == true)
        {
            m_trace.write(15,
                          new StringBuffer("Instantiating component with component ").append(comp.getName()).append(" and label: ").append(s.toString()).toString());
        }
        // Check if component is a scrollpane before
        // instantiating tabpanelpage
        if ((comp instanceof LWScrollPane) || (comp instanceof ScrollBox))
        {
            tp = new TabPanelPage(comp, s);
        }
        else
        {
            // it is not a scrollpane so instantiate one and place component
            // inside
            LWScrollPane pane = new LWScrollPane();

            pane.addScrollComponent(comp);
            tp = new TabPanelPage(pane, s);
        }
        if (m_debug == true)
        {
            m_trace.write(15,
                          new StringBuffer("Instantiating tp with image : ").append(img.toString()).toString());
        }
        tp.setIcon(img);

        // The position comes from the plugin id, not from the order of registration.
        addPage(tp, pluginId);
        imgWrap.setTabPanelPage(tp);
        m_currentComponent = comp;
        // The key is the original component, so alerts and unregistering look it up by the
        // caller's object and never by the pane.
        m_imageTable.put(comp, imgWrap);
        // Embedded plugins receive this controller through setPluginController once their page
        // exists.
        if (imgWrap.isEmbeddedComponent())
        {
            notifyPluginLoaded(imgWrap.getEmbeddedComponent());
        }
        // for defaultPluginController, this is realized at the first call of registerPlugin()
        if (m_registerInit == false)
        {
            DefaultClientController dcc =
                (DefaultClientController)UWQClientController.getInstance();
            if (dcc != null)
            {
                dcc.updateGUI();
            }
            m_registerInit = true;

        }
    }


    /**
     * getIndex records the id and returns its sorted slot. If that slot is at or past the page
     * count, the page is appended; otherwise it goes in before the page now at that slot. For
     * example, registering id 5 and then id 2 puts 5 at slot 0, then gives 2 slot 0, inserted
     * before it, so the tabs read 2, 5.
     */
    public void addPage(TabPanelPage newPage, long pluginId)
    {
        int idx = getIndex(pluginId);
        if (m_debug == true)
        {
            for (int i = 0; i < m_indexVec.size(); i++)
            {
                m_trace.write(15,
                              new StringBuffer("DefaultPluginController: Index: ").append(i).append(" PluginId: ").append(((Long)(m_indexVec.elementAt(i))).longValue()).toString());
            }
        }

        if (getPageCount() <= idx)
        {
            this.addPage(newPage);
        }
        else
        {
            // insert the page
            this.addPage(newPage, getPage(idx));
        }
    }


    /**
     * Records pluginId in m_indexVec and returns its sorted position. Equal ids go after existing
     * ones, since only a strictly smaller id inserts earlier. Each call adds an entry, and
     * unregistering removes it.
     */
    private int getIndex(long pluginId)
    {
        if (m_indexVec == null)
        {
            m_indexVec = new Vector();
            m_indexVec.addElement(new Long(pluginId));

            return 0;

        }
        else
        {

            // The scan stops at the first stored id that is larger. For example, with [2, 5, 9],
            // id 7 stops at i=2 because 7 < 9, giving [2, 5, 7, 9] and slot 2. An id larger than
            // all of them falls through to the append below.
            for (int i = 0; i < m_indexVec.size(); i++)
            {
                // if pluginId is less than the elementAt(i) than insert at the i th index.

                if (pluginId < ((Long)(m_indexVec.elementAt(i))).longValue())
                {
                    m_indexVec.insertElementAt(new Long(pluginId), i);

                    return i;
                }
            }
            m_indexVec.addElement(new Long(pluginId));

            return (m_indexVec.size() - 1);
        }

    }


    /**
     * A component that was never registered is ignored. If removing the page fails, the failure is
     * logged and cleanup continues.
     */
    public void unregisterPlugin(Component comp)
    {
        ImageWrapper img = (ImageWrapper)m_imageTable.get(comp);
        // check that this component does exist.
        if (img != null)
        {
            TabPanelPage tp = img.getTabPanelPage();
            if (tp != null)
            {
                try
                {
                    this.removePage(tp);
                }
                catch (Exception e)
                {
                    m_trace.write(2,
                                  new StringBuffer("DefaultPluginController: Could not remove page for ").append(comp).toString());
                }
            }
            // The alert is dropped before the table entry so that the animation stops visiting a
            // component whose wrapper is about to go.
            terminateAlert(comp);
            m_imageTable.remove(comp);
            // removeElement drops only the first matching Long, so when two plugins share an id
            // each unregister removes one entry.
            m_indexVec.removeElement(new Long(img.getPluginId()));
            if (img.isEmbeddedComponent())
            {
                // invoking componentRemoved()
                try
                {
                    notifyPluginUnloaded(img.getEmbeddedComponent());
                }
                catch (Exception e)
                {
                    m_trace.write(2,
                                  new StringBuffer("DefaultPluginController: Could not invoke notifyPluginUnLoaded method "
                                                           + " for ").append(comp).toString());
                }
            }
        }

    }


    /**
     * Iterates over a snapshot array from getAllPlugins, so unregisterPlugin can remove table
     * entries without disturbing the loop. A failure for one plugin is logged and the rest are
     * still unregistered.
     */
    public void dispose()
    {
        Component[] comp = this.getAllPlugins();
        if (comp != null && comp.length > 0)
        {
            for (int i = 0; i < comp.length; i++)
            {
                try
                {
                    unregisterPlugin(comp[i]);
                }
                catch (Exception e)
                {
                    m_trace.write(2,
                                  new StringBuffer("DefaultPluginController: Exception occurred during unregistering. ").append( comp[i]).append( " may not have been cleaned up properly.").toString());
                }
                comp[i] = null;
            }
        }
        m_imageTable = null;
        m_animate = null;
        m_alert = false;
        m_animeTab = null;
        m_animeMessage = null;
        m_timer = null;
        m_registerInit = false;
        setPluginLoader(null);
    }


    /**
     * Returns null, not an empty array, when nothing is registered. The order follows the
     * Hashtable keys, not the tab order.
     */
    public Component[] getAllPlugins()
    {
        int size = m_imageTable.size();
        Component[] comps;

        comps = null;
        if (size > 0)
        {
            comps = new Component[size];
            Enumeration e = m_imageTable.keys();
            int i = 0;

            while (i < size && e.hasMoreElements())
            {
                comps[i] = (Component)e.nextElement();
                i++;
            }
        }
        return comps;
    }


    /**
     * The main frame is shown and brought to front before the checks in pvtAlert, so this happens
     * even for an unregistered component.
     */
    public void alert(Component c, String msg)
    {
        if (m_trace != null)
        {
            m_trace.write(15, "Trying to maximize...");
        }
        BufferedFrame f = ((DefaultClientController)UWQClientController.getInstance()).getFrame();
        f.setVisible(true);
        f.toFront();
        pvtAlert(c, msg);
    }


    /**
     * An unregistered component is logged and ignored. A component on the selected tab gets only a
     * repaint. Otherwise the message is fitted to the tab title and queued, and the timer is
     * scheduled.
     */
    private void pvtAlert(Component c, String msg)
    {
        String compString;
        ImageWrapper img = (ImageWrapper)m_imageTable.get(c);
        if (img == null)
        {
            m_trace.write(3,
                          "DefaultPluginController: alert: Component has not been registered: cannot send alert");
            return;
        }
        else
        {
            m_trace.write(15,
                          new StringBuffer("DefaultPluginController: Retrieved Alert for: ").append(img.getTitle()).toString());
        }
        if (c == getCurrentComponent())
        {
            this.repaint();
            return;
        }
        else
        {

            compString = img.getTitle();
            // write the filteredString

            try
            {
                // A null message or title throws NullPointerException inside filterString. It is
                // caught here, and msg is left as it was.
                msg = filterString(compString,
                                   msg);
            }
            catch (NullPointerException npe)
            {
                m_trace.write(2, "Ignoring filterString exception");
            }
            AlertData data = new AlertData(c, msg);
            // Alerts are keyed by component, so a second alert for the same tab replaces the first
            // instead of adding to it.
            m_animate.addAlert(data);
            m_timer.schedule(350);
        }
    }


    /**
     * The timer is cancelled only when the last outstanding alert is removed. A component with no
     * alert is ignored.
     */
    public void terminateAlert(Component comp)
    {
        if (m_animate.isAlerting(comp))
        {
            m_trace.write(15, "Removing alert");
            m_animate.removeAlert(comp);
            if (m_animate.getAlertsCount() == 0)
            {
                m_trace.write(15, "Cancelling timer");
                m_timer.cancel();
            }
        }
    }


    /**
     * Unwraps the LWScrollPane added at registration so the registered component is returned. Only
     * an exact LWScrollPane class match is unwrapped, and a registered scroll pane is returned as is.
     */
    public Component getCurrentComponent()
    {
        TabPanelPage currentTP = null;
        currentTP = this.getSelectedPage();
        // with no selected page the last current component is returned
        if (currentTP != null)
        {
            Class pluginClass = null;
            try
            {
                // If the lookup fails, pluginClass stays null, the equals test below is false, and
                // the page content is returned unwrapped.
                pluginClass = Class.forName("oracle.ewt.lwAWT.LWScrollPane");
            }
            catch (ClassNotFoundException e)
            {
                m_trace.write(2,
                              "oracle.ewt.lwAWT.LWScrollPane class not found !!!!!!!!!!!!!!!");
                e.printStackTrace();
            }
            // Only a page whose content class is exactly LWScrollPane, and which is not itself a
            // registered key, is unwrapped.
            if (currentTP.getContent().getClass().equals(pluginClass)
                && !m_imageTable.containsKey(currentTP.getContent()))
            {
                m_currentComponent =
                        ((LWScrollPane)currentTP.getContent()).getScrollComponent();
            }
            else
            {
                m_currentComponent = currentTP.getContent();
            }
        }
        return m_currentComponent;
    }


    public void setPluginLoader(PluginLoader loader)
    {
        m_pluginLoader = loader;
    }


    /**
     * Blocks until the loader reports loading is done. It then hands the loaded plugins that
     * implement UWQClientPluginIF to the callback adapter. Any exception, including a failed cast
     * of the callback, is logged and not rethrown.
     */
    public void blockWhilePluginsLoad()
    {
        if (m_pluginLoader == null)
        {
            m_trace.write(3,
                          "DefaultPluginController: blockWhilePluginsLoad: No Plugin Loader set!");
            return;
        }
        m_pluginLoader.waitForPluginLoading();
        try
        {
            ((UWQControllerAdapter)UWQClientController.getInstance().getUWQCallback()).addPlugins(getUWQPlugins());
        }
        catch (Exception e)
        {
            m_trace.write(3,
                          new StringBuffer("DefaultPluginController: blockWhilePluginsLoad: ").append( "Error setting pluginVector: ").append( e).toString());
        }
    }


    /**
     * Selecting a tab ends its alert; a wrapper added at registration is unwrapped, while a
     * registered scroll pane is used as is.
     */
    public void tabPanelSelectionChanged(TabPanelEvent e)
    {
        // Resolves the selected component with the same unwrapping rule as getCurrentComponent but
        // does not update m_currentComponent. It then ends that component's alert.
        if (this.getSelectedPage() != null)
        {
            Component currentComponent = null;

            Class pluginClass = null;
            try
            {
                pluginClass = Class.forName("oracle.ewt.lwAWT.LWScrollPane");
            }
            catch (ClassNotFoundException exception)
            {
                m_trace.write(2,
                              "oracle.ewt.lwAWT.LWScrollPane class not found !!!!!!!!!!!!!!!");
                exception.printStackTrace();
            }
            TabPanelPage currentTP = this.getSelectedPage();
            if (currentTP.getContent().getClass().equals(pluginClass)
                && !m_imageTable.containsKey(currentTP.getContent()))
            {
                if (m_debug == true)
                {
                    m_trace.write(15, "NOT an instance of ScrollPane");
                }
                currentComponent = ((LWScrollPane)currentTP.getContent()).getScrollComponent();
            }
            else
            {
                if (m_debug == true)
                {
                    m_trace.write(15, "An INSTANCE of ScrollPane");
                }
                currentComponent = currentTP.getContent();
            }
            terminateAlert(currentComponent);
        }
    }


    /**
     * Nothing needs to happen before the selection changes.
     */
    public void tabPanelSelectionChanging(TabPanelEvent e)
    {
    }


    /**
     * An exception from the plugin is printed and swallowed so that registerPlugin still
     * completes.
     */
    private void notifyPluginLoaded(EmbeddedComponentIF comp)
    {
        try
        {
            // hand this controller to the plugin
            comp.setPluginController(this);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * Exceptions from componentRemoved are logged so that unregistering continues.
     */
    private void notifyPluginUnloaded(EmbeddedComponentIF comp)
    {

        try
        {
            m_trace.write(15, "DefaultPluginController: notifyPluginUnloaded");
            comp.componentRemoved();
        }
        catch (Exception e)
        {
            m_trace.write(2,
                          new StringBuffer("DefaultPluginController:  Exception occurred while invoking componentRemoved()").append( " for ").append( comp).toString());
        }
    }


    /**
     * Executed by m_timer. It holds at most one AlertData per component.
     */
    private class AnimeObject implements Runnable
    {

        public AnimeObject()
        {
        }

        private Hashtable _alertsTable = new Hashtable();


        public void addAlert(AlertData data)
        {
            _alertsTable.put(data.getComponent(), data);
        }


        public void removeAlert(Component c)
        {
            AlertData data = (AlertData)_alertsTable.remove(c);
            if (data == null)
                m_trace.write(15,
                              new StringBuffer(CLASS).append("Exception: AlerttData is null").toString());
        }


        public int getAlertsCount()
        {
            return _alertsTable.size();
        }


        public boolean isAlerting(Component c)
        {
            return _alertsTable.containsKey(c);
        }


        public AlertData getAlert(Component c)
        {
            return (AlertData)_alertsTable.get(c);
        }


        /**
         * For each alerting component, sets its tab icon to the alarm image, waits 350 ms on this
         * object's monitor, restores the wrapper's icon, and reschedules with 350 divided by the
         * square of the alert count: one alert gives 350, two give 87 and three give 38 by integer
         * division.
         */
        public void run()
        {
            if (!_alertsTable.isEmpty())
            {
                Enumeration alertsKeys = _alertsTable.keys();
                while (alertsKeys.hasMoreElements())
                {
                    Component c = (Component)alertsKeys.nextElement();
                    AlertData data = (AlertData)_alertsTable.get(c);
                    // Looks up the wrapper by the component stored in the alert, so it depends on
                    // the component still being registered.
                    ImageWrapper iWrapper = (ImageWrapper)m_imageTable.get(data.getComponent());
                    TabPanelPage tpp = iWrapper.getTabPanelPage();
                    tpp.setIcon(m_animeImage);
                    synchronized (this)
                    {
                        try
                        {
                            wait(350);
                        }
                        catch (InterruptedException iex)
                        {
                        }
                    }
                    tpp.setIcon(iWrapper.getImage());
                    if (_alertsTable.size() > 0)
                        m_timer.schedule(350 / (_alertsTable.size() * _alertsTable.size()));
                }
            }
        }
    }


    /**
     * Pairs an alerting component with its message after the message has been fitted to the title
     * length.
     */
    private class AlertData
    {
        private Component _component;
        private String _message;


        public AlertData(Component c, String msg)
        {
            _component = c;
            _message = msg;
        }


        public Component getComponent()
        {
            return _component;
        }


        public String getMessage()
        {
            return _message;
        }
    }

    // filterString
    // Fits msg to the length of cString, truncating it or padding it with asterisks.

    private String filterString(String cString, String msg)
    {
        int numAsterics = 0;
        String tempString = "";
        StringBuffer buff = new StringBuffer();
        /**
         * Appending strings based on length of cString.
         */
        if (cString.length() < msg.length())
        {
            // For example, title "Queue" (5 characters) with message "New work item" gives "New
            // w".
            buff.append(msg.substring(0,cString.length()));
        }
        else if (cString.length() > msg.length())
            {
            // For example, title "Queue" with message "Hi" gives "Hi" plus 3 asterisks, "Hi***".
            numAsterics = cString.length() - msg.length();
            buff.append(msg);
            /**
             * pad with asterisks up to the length of cString
             */
            for (int i = 0; i < numAsterics; i++)
            {
                buff.append("*");
            }
        }
        else
        {
            buff.append(msg);
        }

        return buff.toString();		
    }
    
    /**
     * Needs m_pluginLoader set. It keeps only the plugin-map values that implement
     * UWQClientPluginIF, and a null enumeration yields an empty vector.
     */
    private Vector getUWQPlugins()
    {
        Vector pluginVector = new Vector();
        Enumeration e = m_pluginLoader.getPluginMap().elements();
        Object obj = null;

        while (e != null && e.hasMoreElements())
        {
            obj = e.nextElement();
            if (obj instanceof UWQClientPluginIF)
            {
                pluginVector.addElement(obj);
            }
        }
        return pluginVector;
    }

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError. The constructor uses it to find the
     * class that locates the alarm image resource.
     */
    static Class loadClass(String s)
    {
        Class obj = null;
        try
        {
            obj = Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
        return obj;
    }
}
