/*
 * Measures the heap retained by a virtual user's objects through native methods and reports it as
 * one RETAINED_SIZE item per generate call. The constructor loads a platform-specific agent
 * library, found inside an OSGi bundle, into the running JVM by attaching to its own process id.
 * collect stores a size at script initialization or iteration end, or copies the last segment
 * total at finish. generate turns the first positive stored size into a monitoring item, hands it
 * to HEMonitorController and clears the stored sizes. The VU and segment objects captured at
 * initialization are kept and measured on later events.
 */
package oracle.oats.common.estimation.monitoring.collector;

import com.sun.tools.attach.VirtualMachine;

import java.io.File;
import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.ref.Reference;
import java.net.URL;
import java.net.URLConnection;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.framework.internal.core.BundleURLConnection;
import org.osgi.framework.Bundle;

public class HEVURetainedSizeCollector extends AbstractHECollector {
	private static final Logger logger = Logger.getLogger(HEVURetainedSizeCollector.class);

	/**
	 * Size taken at the beforeScriptInitialize event; reset to zero by clean.
	 */
	private long vuInitializeRetainedSize;

	private long vuafterIterationRetainedSize;

	private long vuafterFinishedRetainedSize;

	/**
	 * Total last measured for the segment object; clean does not reset it, so it carries across
	 * records and becomes the afterScriptFinish value.
	 */
	private long segmentParserHelperRetainedSize;

	/**
	 * Segment total from the measurement before the latest one, so only the growth is taken out of
	 * the first post-iteration VU size.
	 */
	private long previousSegmentParserHelperRetainedSize;

	private static final int ITEM_COUNT = 1;

	private static final String ESTIMATION_PLUGIN_ID = "oracle.oats.common.estimation.monitoring";

	private static final String ESTIMATION_LIB_FOLDER = "lib/";

	private static final String ESTIMATION_AGENT_WINDOWS_32bit = "VURetainedSizeCollectorAgent.dll";

	private static final String ESTIMATION_AGENT_WINDOWS_64bit = "VURetainedSizeCollectorAgent64.dll";

	private static final String ESTIMATION_AGENT_LINUX_64bit = "libVURetainedSizeCollectorAgent_64bit.so";
	
	private static final String ESTIMATION_AGENT_LINUX_32bit = "libVURetainedSizeCollectorAgent_32bit.so";

	private Object vuObject = null;

	private Object segmentObject = null;
	
	/**
	 * True until generate has handled the first iteration-end size after init; it gates the
	 * one-time segment subtraction.
	 */
	private boolean isVirgin = true;

	public HEVURetainedSizeCollector() {
		try {
			// Matches the single RETAINED_SIZE item that generate adds per call.
			itemCount = 1;
			// Any failure is only logged, so construction never fails because of the agent.
			attachAgent();
		} catch (Exception e) {
			logger.error("Failed to attach agent: "  + e.getMessage());
		}

	}

	@Override
	public void clean() {
		vuInitializeRetainedSize = 0;
		vuafterIterationRetainedSize = 0;
		vuafterFinishedRetainedSize = 0;
	}

	@Override
	public void collect(HEMonitorEvent event, String recordID) {
		// Events that are not collecting points leave every stored size unchanged.
		if (!event.isCollectingPoint()) {

			return;
		}
		if (event.getEventType() == HEMonitorEvent.MonitorEventType.beforeScriptInitialize) {
			// Must run before measuring so vuObject refers to this script's VU.
			init(event.getObjects());
			vuInitializeRetainedSize = getChangedRetainedHeapSize(vuObject);
			
		} else if (event.getEventType() == HEMonitorEvent.MonitorEventType.IterationEnd) {
			vuafterIterationRetainedSize = getChangedRetainedHeapSize(vuObject);
			
		} else if (event.getEventType() == HEMonitorEvent.MonitorEventType.afterScriptFinish) {
			// No new measurement is taken; the value is the segment total last measured in
			// generate, or zero if generate never handled an iteration.
			vuafterFinishedRetainedSize = segmentParserHelperRetainedSize;
		
		}
	}

	private void init(Object[] objects) {
		// expects exactly the VU object and the segment object
		if (objects != null && objects.length == 2) {
			vuObject = objects[0];
			segmentObject = objects[1];
		}
		// Reset even when the objects are not replaced, so the next iteration end again subtracts
		// segment growth.
		isVirgin = true;
	}

	@Override
	public void generate(HEMonitorEvent event, String recordID) {
		// Zero is reported, still as an item, when none of the three sizes is positive.
		long retainedHeapSize = 0;
		// Checked in order initialize, iteration, finish; the first positive size wins.
		if (vuInitializeRetainedSize > 0) {
			retainedHeapSize = vuInitializeRetainedSize;
		} else if (vuafterIterationRetainedSize > 0) {
			retainedHeapSize = vuafterIterationRetainedSize;
			if(isVirgin){ // first iteration since initialization
				previousSegmentParserHelperRetainedSize = segmentParserHelperRetainedSize;
				segmentParserHelperRetainedSize = getTotalRetainedHeapSize(segmentObject);
				// Example: VU size 5000, earlier segment total 800, new total 2000 gives 5000 -
				// 1200 = 3800.
				retainedHeapSize -= (segmentParserHelperRetainedSize - previousSegmentParserHelperRetainedSize);
				isVirgin = false;
			}
		} else if(vuafterFinishedRetainedSize > 0){		
			retainedHeapSize = vuafterFinishedRetainedSize;	
		}
			HEMonitoringItem newItem = new HEMonitoringItem();
			newItem.setItemType(HEMonitoringItem.ItemType.RETAINED_SIZE);
			newItem.setItemValue(retainedHeapSize);
			HEMonitorController.getInstance().addMonitoringItem(newItem, recordID, event.getMessage().getVuid(),event.getMessage().getRecordType());

		 // Clearing here means a second generate without a new collect reports zero.
		 clean();
	}

	/**
	 * Returns 0 without native code when obj is null, as before init has received two objects.
	 */
	private long getChangedRetainedHeapSize(Object obj){
		long heapSize=0;
		if(obj != null)
		heapSize = HEVURetainedSizeCollectorNative.getVUChangedRetainedHeapSize(Reference.class,obj);
		return heapSize;		
	}
	
	/**
	 * Same null rule as getChangedRetainedHeapSize, but calls the native total-size method.
	 */
	private long getTotalRetainedHeapSize(Object obj){
		long heapSize=0;
		if(obj != null)
		heapSize = HEVURetainedSizeCollectorNative.getVURetainedHeapSize(Reference.class,obj);
		return heapSize;		
	}
	
	public void attachAgent() throws Exception {
		String libPath = ESTIMATION_LIB_FOLDER;
		// Any value other than "64", including a missing property, selects the 32-bit library.
		boolean is64bit = "64".equals(System.getProperty("sun.arch.data.model"));

		boolean isWindows = false;
		String osStr = System.getProperty("os.name");
		if (osStr != null && osStr.toLowerCase().startsWith("windows")) {
			isWindows = true;
		}

		if (isWindows) {
			if (is64bit) {
				libPath += ESTIMATION_AGENT_WINDOWS_64bit;
			} else {
				libPath += ESTIMATION_AGENT_WINDOWS_32bit;
			}
		} else {
			// Load linux agent
			if (is64bit) {
				// Non-Windows systems get the .so names, with a separator added after the folder.
				libPath += File.separator + ESTIMATION_AGENT_LINUX_64bit;
			} else {
				libPath += File.separator + ESTIMATION_AGENT_LINUX_32bit;
			}
		}

		// Until here the path is bundle-relative; null means the bundle or library was not found,
		// and then no attach is tried.
		libPath = getExternalPluginResource(ESTIMATION_PLUGIN_ID, libPath);

		if (libPath != null) {
			String pid = "" + getPid();
			// The JVM attaches to itself using its own pid.
			VirtualMachine vm = VirtualMachine.attach(pid);
			try {
				vm.loadAgentPath(libPath, null);
			} finally {
				// Detaching in finally releases the attach connection even when loading the agent
				// throws.
				vm.detach();
			}
		}

	}

	/**
	 * RuntimeMXBean names usually look like "12345@host", giving 12345; a name without '@' makes
	 * substring throw and -1 is returned.
	 */
	private int getPid() {
		RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
		String name = runtime.getName();
		try {
			return Integer.parseInt(name.substring(0, name.indexOf('@')));
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * get plugin path
	 * 
	 * @param pluginId id of the plugin bundle
	 * @param resourcePath path of the resource inside the bundle
	 * @return absolute path of the resource, or null if it cannot be found
	 * @throws IOException
	 */

	public static String getExternalPluginResource(String pluginId, String resourcePath) throws IOException {
		// Null arguments raise an unchecked exception instead of returning null.
		if (pluginId == null || resourcePath == null) {
			throw new IllegalArgumentException();
		}
		Bundle bundle = Platform.getBundle(pluginId);
		// Bundles that are only installed, or uninstalled, count as absent.
		if (bundle == null || !isReady(bundle.getState())) {

			return null;
		}
		URL fullPathString = FileLocator.find(bundle, new Path(resourcePath), null);
		if (fullPathString == null) {
			return null;
		}

		final URLConnection urlCon = fullPathString.openConnection();
	
		if (urlCon == null) {
			return null;
		}

		// BundleURLConnection.getFileURL yields a file-system URL for the entry, whose absolute
		// path loadAgentPath can use.
		BundleURLConnection burl = (BundleURLConnection) urlCon;
		File libFile = new File(burl.getFileURL().getFile());

		return libFile.getAbsolutePath();
	}

	private static boolean isReady(int state) {
		// The mask accepts RESOLVED, STARTING, ACTIVE and STOPPING; INSTALLED or UNINSTALLED gives
		// zero and so false.
		if ((state & (Bundle.STARTING | Bundle.ACTIVE | Bundle.STOPPING | Bundle.RESOLVED)) == 0) {
			return false;
		}
		return true;
	}

}
