package oracle.oats.services.CustomBrowserManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Hashtable;
import java.util.Map;

import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.oats.core.SettingsConstants;
import oracle.oats.exception.OperationFailedException;
import oracle.oats.services.ICustomBrowserManager;
import oracle.oats.xml.BeanSerialization.XmlSerializationException;
import oracle.oats.xml.BeanSerialization.XmlSerializer;

import org.apache.log4j.Logger;

/**
 * Provides methods to access information about custom browsers.
 */
@Stateless (
        name = "oracle_oats_common_CustomBrowserManager",
        mappedName = "oracle_oats_common_CustomBrowserManager")
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.NOT_SUPPORTED)
public class CustomBrowserManagerBean implements ICustomBrowserManager.CustomBrowserManagerLocal, 
    ICustomBrowserManager.CustomBrowserManagerRemote {

    public CustomBrowserManagerBean()
    { }

    /**
     * Returns all known custom browsers.
     *
     * @return Map containing the known custom browsers.
     * @throws OperationFailedException on operation failures.
     */
    public Map<String, String> getCustomBrowsers() 
        throws OperationFailedException
    {
        return entity.getCustomBrowsers();
    }

    /**
     * Sets the known custom browsers.
     * Completely replaces the existing data.
     *
     * @param browsers Map containing the known custom browsers.
     * @throws OperationFailedException on operation failures.
     */
    public void setCustomBrowsers(Map<String, String> browsers)
        throws OperationFailedException
    {
        entity.setCustomBrowsers(browsers);
    }

    /**
     * Singleton POJO entity class holding the custom browser data.
     */
    private static class CustomBrowserManagerEntity {

        /**
         * Every bean instance shares one entity, so all of them see the same browser map and file.
         */
        private static final Logger logger = Logger.getLogger(CustomBrowserManagerEntity.class);

        /**
         * Returns a singleton entity instance.
         * 
         * @return Singleton entity instance.
         */
        public static CustomBrowserManagerEntity getInstance()
        {
            return SINGLETON;
        }

        public CustomBrowserManagerEntity()
        {
            // Runs once when the class is set up. A missing or unreadable file is logged and gives
            // an empty map, so startup does not fail.
            load();
        }

        public synchronized Map<String, String> getCustomBrowsers()
        {
            // A copy is returned so callers cannot change the shared map without going through
            // setCustomBrowsers.
            Map<String, String> retVal = new Hashtable<String, String>();
            retVal.putAll(m_browsers);
            return retVal;
        }

        public synchronized void setCustomBrowsers(Map<String, String> newBrowsers) 
            throws OperationFailedException
        {
            // Clear and refill happen in one synchronized call, so other threads never see a
            // half-replaced map. A null map throws at putAll after the clear, which leaves the map
            // empty and the file unchanged.
            m_browsers.clear();
            m_browsers.putAll(newBrowsers);
            // The file is written while the lock is held, so two updates cannot interleave their
            // writes. If writing fails it is logged and reported to the caller, and the in-memory
            // map keeps the new values while the file keeps the old ones.
            flush();
        }

        private void load()
        {
            try {
                // read custom browser settings from file
                BufferedInputStream stream = new BufferedInputStream(new FileInputStream(CUSTOM_BROWSER_FILE_NAME));

                try {
                    BrowserData data = (BrowserData) XmlSerializer.load(stream);
                    m_browsers = data.getBrowsers();
                }
                finally {
                    stream.close();
                }

            } catch (Exception e) {
                logger.error("error loading custom browser settings", e);
                // A fresh map is used so setCustomBrowsers can always clear and refill it.
                m_browsers = new Hashtable<String, String>();
            }
        }

        private void flush() throws OperationFailedException
        {
            // A copy is saved so the XML is built from a fixed snapshot. Calling getCustomBrowsers
            // here is fine because this thread already holds the lock.
            BrowserData data = new BrowserData(getCustomBrowsers());

            try {
                // This header becomes an XML comment at the top of the file.
                StringBuffer str = new StringBuffer();
                str.append("<!-- \r\n");
                str.append("\r\n");
                str.append("Note: This file can only be modified when the server is not running. \r\n");
                str.append("\r\n");
                str.append(" --> \r\n");
                str.append("\r\n");
                str.append("\r\n");
                
                String xml = XmlSerializer.save(data, str.toString());
                save(xml);
                
            } catch (XmlSerializationException | IOException e) {
                logger.error("Unable to flush custom browser persisted data.", e);
                throw new OperationFailedException("Unable to flush custom browser persisted data.", e);
            }

        }

        private void save(String s) throws IOException
        {
            // The whole file is replaced each time and written as UTF-8.
            PrintStream ps = new PrintStream(CUSTOM_BROWSER_FILE_NAME, "UTF-8");
            try {
                ps.print(s);
                // PrintStream keeps write errors (a full disk) to itself; they are reported here.
                if (ps.checkError()) {
                    throw new IOException("Unable to write " + CUSTOM_BROWSER_FILE_NAME);
                }
            } finally {
                ps.close();
            }
        }

        private static final String CUSTOM_BROWSER_FILE_NAME = SettingsConstants.OATS_CONFIG_DIR + File.separator + "olt-custom-browsers.xml";

        /**
         * This is declared after CUSTOM_BROWSER_FILE_NAME so that the file name is already set
         * when the constructor runs load.
         */
        private static final CustomBrowserManagerEntity SINGLETON = new CustomBrowserManagerEntity();

        private Map<String, String> m_browsers;
        
    };

    private final CustomBrowserManagerEntity entity = CustomBrowserManagerEntity.getInstance();
}
