/*
 * Keeps the table of mobile device emulation profiles, keyed by device name, and persists it as
 * XML under the user's home folder. The constructor calls load, which reads the user's file if it
 * exists and otherwise copies the bundled defaults and writes them out. getInstance lazily creates
 * one shared instance. Lookups return a device as JSON, XML or an object, and "Desktop" is
 * answered by a fresh name-only profile instead of a table entry. addDevice, save and setDefault
 * each rewrite the whole file through saveToFile, which does nothing on Linux.
 */
package oracle.oats.scripting.modules.browser.api.deviceMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.oats.scripting.modules.basic.api.utilities.BundleUtil;
import oracle.oats.utilities.EnvironmentUtil;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Persist all mobile devices detail.
 */
public class DevicePersistence {
	public static final String DEFAULT_FILE = "defaultMobileDeviceDetails.xml";
	public static final String CUSTOME_FILE = "mobileDeviceDetails.xml";
	public static final String PLUGIN_ID = "oracle.oats.scripting.modules.browser.api";
	public static final String DEFAULT_DEVICE_NAME = "Desktop";
	private static final String DEFAULT_DEVICE_DEVICES = "Devices";
	private static final String DEVICE_MOBILE_DEVICES = "MobileDevices";
	private static final String DEVICE_MOBILE_DEVICE = "MobileDevice";
	private static final String USER_WORKSPACE = "osworkspace";

	/**
	 * Keys are device names and match case-sensitively; the map is null until load runs.
	 */
	private Map<String, MobileDeviceDetail> m_MobileDeviceDetails;
	/**
	 * Held only in memory; it is never written to the device file.
	 */
	private String m_lastDevice = null;
	/**
	 * Set by load and reused by saveToFile, so saving writes back to the same file that was read.
	 */
	private String m_customeMobileDetailFolder = "";

	private static DevicePersistence g_instance = null;
	private static final Logger m_logger = Logger
			.getLogger(DevicePersistence.class.getName());

	/**
	 * Constructor.
	 */
	public DevicePersistence() {
		load();
	}

	/**
	 * Single instance.
	 * 
	 * @return
	 */
	public static DevicePersistence getInstance() {
		// Lazy creation without synchronization. The first call triggers the file read and
		// possibly a write of the defaults.
		if (g_instance == null) {
			g_instance = new DevicePersistence();
		}
		return g_instance;
	}

	/**
	 * Load device details.
	 */
	protected void load() {
		// On a reload the old map is cleared before it is replaced.
		if (m_MobileDeviceDetails != null) {
			m_MobileDeviceDetails.clear();
		}
		m_customeMobileDetailFolder = getDeviceDetailFolderPath();
		File cfgFile = null;

		cfgFile = new File(m_customeMobileDetailFolder + File.separator
				+ CUSTOME_FILE);
		// With no user file, the defaults are loaded and saved so the next load reads the user
		// file instead. On Linux nothing is written, so the defaults are reloaded every time.
		if (cfgFile.exists()) {
			m_MobileDeviceDetails = loadFromFile(cfgFile);
		} else {
			m_MobileDeviceDetails = loadDefaultSettings();
			saveToFile();
		}
	}

	/**
	 * Set device details to default.
	 */
	public void setDefault() {
		// Clears the current map, swaps in a freshly read default table, then overwrites the user
		// file with it.
		m_MobileDeviceDetails.clear();
		m_MobileDeviceDetails = loadDefaultSettings();
		saveToFile();
	}

	/**
	 * Get device details by providing device name.
	 * 
	 * @param deviceName
	 * @return device in JSON
	 */
	public String getDeviceDetailByJson(String deviceName) {
		if (deviceName != null) {
			// "Desktop" matches in any letter case and yields a profile with only its name set,
			// never a table entry. Other names must match a key exactly, and an unknown or null
			// name gives null.
			if (deviceName.equalsIgnoreCase(DEFAULT_DEVICE_NAME)) {
				MobileDeviceDetail defaultDevice = new MobileDeviceDetail();
				defaultDevice.setName(DEFAULT_DEVICE_NAME);
				return defaultDevice.toJson();
			}
			MobileDeviceDetail device = m_MobileDeviceDetails.get(deviceName);
			if (device != null) {
				return device.toJson();
			}
		}
		return null;
	}

	/**
	 * Get device details by providing device name.
	 * 
	 * @param deviceName
	 * @return device in XML
	 */
	public String getMobileDetailsXMLString(String deviceName) {
		if (deviceName != null) {
			// Same name resolution as the JSON lookup, but the result is serialized with toXML.
			if (deviceName.equalsIgnoreCase(DEFAULT_DEVICE_NAME)) {
				MobileDeviceDetail defaultDevice = new MobileDeviceDetail();
				defaultDevice.setName(DEFAULT_DEVICE_NAME);
				return defaultDevice.toXML();
			}
			MobileDeviceDetail device = m_MobileDeviceDetails.get(deviceName);
			if (device != null) {
				return device.toXML();
			}
		}
		return null;
	}

	/**
	 * Get device by providing device name.
	 * 
	 * @param deviceName
	 * @return
	 */
	public MobileDeviceDetail getDeviceDetails(String deviceName) {
		// There is no "Desktop" special case here: this returns null unless a stored device has
		// exactly this name.
		MobileDeviceDetail device = m_MobileDeviceDetails.get(deviceName);
		return device;
	}

	public String getLastDevice() {
		return m_lastDevice;
	}

	public void setLastDevice(String device) {
		m_lastDevice = device;
	}

	/**
	 * Add device.
	 * 
	 * @param device
	 * @return
	 */
	public MobileDeviceDetail addDevice(MobileDeviceDetail device) {
		// A null or empty name gets a generated unique one. A device with an existing name
		// replaces the old entry, and the whole table is written straight away.
		if (device.getName() == null || device.getName().length() <= 0) {
			device.setName(getNewDeviceName());
		}
		m_MobileDeviceDetails.put(device.getName(), device);
		saveToFile();
		return device;
	}

	/**
	 * Get all device names.
	 * 
	 * @return name list in Map
	 */
	public Map<String, String> getDeviceNameCollection() {
		// Returns a new map whose keys and values are both device names, so changing it leaves the
		// table untouched.
		Map<String, String> items = new HashMap<String, String>();
		for (Map.Entry<String, MobileDeviceDetail> entry : m_MobileDeviceDetails
				.entrySet()) {
			String key = entry.getKey();
			items.put(key, key);
		}
		return items;
	}

	/**
	 * Save the device list to file.
	 * 
	 * @param devices
	 */
	public void save(List<MobileDeviceDetail> devices) {
		update(devices);
		saveToFile();
	}

	/**
	 * Replace the existing device details with the given devices.
	 * 
	 * @param devices
	 */
	private void update(List<MobileDeviceDetail> devices) {
		// Replaces the whole table; if two devices share a name, the later one in the list wins.
		m_MobileDeviceDetails.clear();
		for (int i = 0; i < devices.size(); i++) {
			String deviceName = devices.get(i).getName();
			m_MobileDeviceDetails.put(deviceName, devices.get(i));
		}
	}

	/**
	 * Save all device details to file.
	 */
	protected void saveToFile() {
		// Any OS name containing "linux" skips saving, so changes made on Linux last only for this
		// process.
		String osName = System.getProperty("os.name").toLowerCase();
		if (osName.indexOf("linux") > -1) {
			// Device details are not saved on Linux.
			return;
		}

		DocumentBuilderFactory docFactory = DocumentBuilderFactory
				.newInstance();

		try {
			DocumentBuilder docBuilder = docFactory.newDocumentBuilder();

			// root elements
			Document doc = docBuilder.newDocument();
			// The written shape is Devices, then MobileDevices, then one MobileDevice element per
			// entry with title, width, height, deviceScaleFactor, userAgent, touch and mobile
			// attributes. loadFromFile reads only the MobileDevice elements.
			Element rootElement = doc.createElement(DEFAULT_DEVICE_DEVICES);
			doc.appendChild(rootElement);

			Element mobileDevices = doc.createElement(DEVICE_MOBILE_DEVICES);
			rootElement.appendChild(mobileDevices);

			for (Map.Entry<String, MobileDeviceDetail> entry : m_MobileDeviceDetails
					.entrySet()) {
				MobileDeviceDetail deviceDetail = entry.getValue();
				Element device = doc.createElement(DEVICE_MOBILE_DEVICE);
				mobileDevices.appendChild(device);
				device.setAttribute("title", deviceDetail.getName());
				device.setAttribute("width",
						Integer.toString(deviceDetail.getWidth()));
				device.setAttribute("height",
						Integer.toString(deviceDetail.getHeight()));
				device.setAttribute("deviceScaleFactor",
						Integer.toString(deviceDetail.getScaleFactor()));
				device.setAttribute("userAgent", deviceDetail.getAgentString());
				device.setAttribute("touch",
						Boolean.toString(deviceDetail.getTouch()));
				device.setAttribute("mobile",
						Boolean.toString(deviceDetail.getMobile()));
			}
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			DOMSource source = new DOMSource(doc);

			File file = new File(m_customeMobileDetailFolder + File.separator
					+ CUSTOME_FILE);
			// createNewFile throws IOException if the osworkspace folder does not exist. That
			// error and any transform error are only logged, so the in-memory table and the file
			// can differ.
			if (!file.exists()) {
				file.createNewFile();
			}
			StreamResult result = new StreamResult(file);
			transformer.transform(source, result);
		} catch (ParserConfigurationException ex) {
			m_logger.error("Error in writing file.", ex);
		} catch (TransformerConfigurationException e) {
			m_logger.error("Error in writing file.", e);
		} catch (TransformerException e) {
			m_logger.error("Error in writing file.", e);
		} catch (IOException e) {
			m_logger.error("Save custome device failed.", e);
		}
	}

	/**
	 * Read the default device details file into a map.
	 * 
	 * @return Map
	 */
	protected Map<String, MobileDeviceDetail> loadDefaultSettings() {
		File cfgFile = null;
		cfgFile = BundleUtil.getExternalPluginResourceAsFile(
				DevicePersistence.PLUGIN_ID, DevicePersistence.DEFAULT_FILE);
		// Returns null when the bundled defaults file does not exist.
		if (cfgFile.exists()) {
			return loadFromFile(cfgFile);
		}
		return null;
	}

	/**
	 * Get the path where all OATS device details will be stored.
	 */
	private static String getDeviceDetailFolderPath() {
		String userHome = EnvironmentUtil.getUserHome();
		// For example, a home folder of /home/u gives /home/u/osworkspace.
		String rootDir = userHome + File.separator + USER_WORKSPACE;
		return rootDir;
	}

	/**
	 * Read the file into a map.
	 * 
	 * @param file
	 * @return Map
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, MobileDeviceDetail> loadFromFile(File file) {
		Map<String, MobileDeviceDetail> devices = new HashMap<String, MobileDeviceDetail>();
		XMLEventReader eventReader;
		FileInputStream in = null;
		try {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			// External entity resolution is turned off, so the parser reads only the file's own
			// content.
			factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
			// The stream is read as bytes so the parser takes the encoding from the file.
			in = new FileInputStream(file);
			eventReader = factory.createXMLEventReader(in);
			while (eventReader.hasNext()) {
				XMLEvent event = eventReader.nextEvent();
				switch (event.getEventType()) {
				case XMLStreamConstants.START_ELEMENT:
					StartElement startElement = event.asStartElement();
					String qName = startElement.getName().getLocalPart();
					// Any element named MobileDevice, in any letter case and at any depth, becomes
					// a device; all other elements are ignored.
					if (qName.equalsIgnoreCase(DEVICE_MOBILE_DEVICE)) {
						loadDevicesFromMemento(startElement, devices);
					}
					break;
				}
			}
			// On a parse or missing-file error the loop stops and the devices read so far are
			// returned. The result may be an empty map but is never null.
			eventReader.close();
		} catch (FileNotFoundException e) {
			m_logger.error("Error finding file.", e);
		} catch (XMLStreamException e) {
			m_logger.error("Error parsing xml.", e);
		} finally {
			// The stream is closed in finally because closing the event reader does not close the
			// input source it was given.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					m_logger.error("Error closing file.", e);
				}
			}
		}
		return devices;
	}

	/**
	 * Load devices from XML memento.
	 * 
	 * @param startElement
	 * @param devices
	 */
	private void loadDevicesFromMemento(StartElement startElement,
			Map<String, MobileDeviceDetail> devices) {
		// The key is whatever name loadAttributes assigns; if names repeat, the last element read
		// is kept.
		Iterator<Attribute> attributes = startElement.getAttributes();
		MobileDeviceDetail device = new MobileDeviceDetail();
		device.loadAttributes(attributes);
		devices.put(device.getName(), device);
	}

	/**
	 * Get a new name for the device being added.
	 */
	private String getNewDeviceName() {
		String prefix = "New Device ";
		int suffix = 0;
		// Tries "New Device 0", then "New Device 1" and so on until a name is unused. For example,
		// with "New Device 0" taken the result is "New Device 1".
		while (m_MobileDeviceDetails.containsKey(prefix
				+ Integer.toString(suffix))) {
			suffix++;
		}
		return prefix + Integer.toString(suffix);
	}
}
