/*
 * Builds a DefaultClientController from a property table and a client callback, away from the
 * caller's thread. launchController checks that the properties are set and starts a new thread
 * running run. run reads the optional mode property and constructs the controller. It logs
 * IllegalStateException and ClassNotFoundException through Logger and renames the thread while it
 * works.
 */
package oracle.apps.ieu.ui.controller;

import java.util.Hashtable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.ieu.client.Logger;
import oracle.apps.ieu.client.UWQClientIF;

public class ClientControllerLauncher implements Runnable {

    public static final String RCS_ID =
        "$Header: ClientControllerLauncher.java 115.8.11510.1 2004/11/09 16:35:13 buildusr ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.ieu.ui.controller");

    /**
     * Prefix for the error lines written through Logger.
     */
    private final static String CLASS = "ClientControllerLauncher: ";
    private Hashtable m_properties = null;
    private UWQClientIF m_uwqCallBack = null;


    public ClientControllerLauncher(Hashtable properties,
                                    UWQClientIF uwqCallback) {

        m_properties = properties;
        m_uwqCallBack = uwqCallback;
    }

    /**
     * Replaces the table read by the next launch; a thread that is already running keeps using
     * whatever table it read from the field.
     */
    public synchronized void setProperties(Hashtable properties) {

        m_properties = properties;
    }

    public Hashtable getProperties() {

        return m_properties;
    }

    /**
     * Throws on the caller's thread when no properties are set; otherwise it returns at once, and
     * each call starts another thread and controller.
     */
    public void launchController() throws IllegalStateException,
                                          ClassNotFoundException,
                                          NullPointerException {

        if (m_properties == null)
            throw new NullPointerException("Launcher: Properties not set!");

        new Thread(this).start();
    }

    private void chooseController(int rtControllerMode) throws IllegalStateException,
                                                               ClassNotFoundException {

        new DefaultClientController(m_properties, m_uwqCallBack);

    }

    public void run() {

        Thread t = Thread.currentThread();
        String origName = t.getName();
        t.setName("ContollerLauncher");

        // The property, when present, must be an Integer, because of the cast.
        Integer modeObj =
            (Integer)m_properties.get("ieu.controller.RT_MODE_CTRL_PROP");

        // Without a mode the controller is built directly. With a mode it is built through
        // chooseController, whose two checked exceptions are logged here instead of ending the
        // thread.
        if (modeObj == null) {
            new DefaultClientController(m_properties, m_uwqCallBack);
        } else {

            try {

                chooseController(modeObj.intValue());
            } catch (IllegalStateException ise) {

                Logger.writeError(CLASS, "Illegal State!!");
                Logger.printStackTrace(ise);
            } catch (ClassNotFoundException cnf) {

                Logger.writeError(CLASS, "Controller Class Not Found!!");
                Logger.printStackTrace(cnf);
            }
        }
        // Gives the thread its earlier name back after a normal or logged finish.
        t.setName(origName);
    }

}
