/*
 * Singleton controller that turns virtual-user lifecycle events into hardware-estimation records.
 * onEvent sends each valid event by type to a handler. A handler either collects a sample from
 * every registered collector under the user's current record id, or collects and then generates
 * output under a newly issued id. Some handlers then flush the incomplete record through the
 * integrator. Warm-up state kept per user by IterationWarmUpUtil decides whether most handlers
 * act, and iteration-end events move that state forward. startMonitoring must run first: it
 * registers the collectors and the agent event listener, while finished records wait in
 * recordQueue until retrievePendingRecords drains them.
 */
package oracle.oats.common.estimation.monitoring.controller;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import oracle.oats.common.estimation.monitoring.collector.AbstractHECollector;
import oracle.oats.common.estimation.monitoring.collector.HECpuCollector;
import oracle.oats.common.estimation.monitoring.collector.HEIterationCountCollector;
import oracle.oats.common.estimation.monitoring.collector.HENetworkCollector;
import oracle.oats.common.estimation.monitoring.collector.HEThinkTimeCollector;
import oracle.oats.common.estimation.monitoring.collector.HEThroughputCollector;
import oracle.oats.common.estimation.monitoring.collector.HETimeCollector;
import oracle.oats.common.estimation.monitoring.collector.HEVURetainedSizeCollector;
import oracle.oats.common.estimation.monitoring.data.HEBasicMessage;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringData;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;
import oracle.oats.common.estimation.monitoring.exceptions.GCNotificationCollectingException;
import oracle.oats.common.estimation.monitoring.listener.HardwareEstimationMonitorListener;
import oracle.oats.common.estimation.monitoring.utils.HERecordIdGenerator;
import oracle.oats.common.estimation.monitoring.utils.IterationWarmUpUtil;
import oracle.oats.jagent.IJavaAgentEventListener2;
import oracle.oats.jagent.applications.common.Activator;
import oracle.oats.utilities.estimation.EstimationModel;
import oracle.oats.utilities.estimation.MonitoringRecord;

import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;

public class HEMonitorController extends AbstractHEController {

	/**
	 * Created lazily by getInstance and shared by every caller.
	 */
	private static HEMonitorController controllerInstance = null;
	/**
	 * Unbounded queue: addRecordToRecordQueue adds to it and retrievePendingRecords empties it,
	 * possibly from different threads.
	 */
	private BlockingQueue<EstimationModel> recordQueue = new LinkedBlockingQueue<EstimationModel>();
	private static final Logger logger = Logger.getLogger(HEMonitorController.class);
	
	private static final long UNSPECIFIED = -1;
	/**
	 * Read only when a top-level iteration begins before the user is warmed up; when true, that
	 * iteration's start time is recorded for warm-up.
	 */
	private boolean useMultiIteration = false;
	/**
	 * These bounds are only stored and returned here; no code in this class reads them.
	 */
	private int minIteration = 2;
	private int maxIteration = 100;
	
	private boolean useHardwareEstimation = false;
	private HEMonitorController() {
	}

	/**
	 * The lock is taken on every call, so concurrent first calls still create exactly one
	 * instance.
	 */
	public static HEMonitorController getInstance() {
		synchronized (HEMonitorController.class) {
			if (controllerInstance == null) {
				controllerInstance = new HEMonitorController();
			}
		}
		return controllerInstance;
	}

	public boolean isUseMultiIteration() {
		return useMultiIteration;
	}

	public void setUseMultiIteration(boolean useMultiIteration) {
		this.useMultiIteration = useMultiIteration;
	}
	
	public int getMinIteration() {
		return minIteration;
	}

	public void setMinIteration(int minIteration) {
		this.minIteration = minIteration;
	}

	public int getMaxIteration() {
		return maxIteration;
	}
	
	public void setMaxIteration(int maxIteration) {
		this.maxIteration = maxIteration;
	}

	//delegates to IterationWarmUpUtil -> isWarmedUp
	private boolean isWarmedUp(HEMonitorEvent event) {
		// The user id and record type both come from the event's message.
		return IterationWarmUpUtil.getInstance().isWarmedUp(event.getMessage().getVuid(), event.getMessage().getRecordType());
	}

	/**
	 * Registration order is the order in which collectAll, generateAll and cleanAll visit the
	 * collectors. If building the throughput collector throws, the error is logged and the other
	 * six stay registered. The throughput helpers below then find no collector and do nothing.
	 */
	private void initializeCollectors() {
		registerCollector(new HECpuCollector());
		registerCollector(new HENetworkCollector());
		registerCollector(new HETimeCollector());
		registerCollector(new HEThinkTimeCollector());
		registerCollector(new HEIterationCountCollector());
		registerCollector(new HEVURetainedSizeCollector());
		try {
			registerCollector(new HEThroughputCollector());
		} catch (GCNotificationCollectingException e) {
			logger.error(e.getMessage());
		}
	}

	/**
	 * implement the abstract method which called by listener to collect data with every registered collector
	 * @param event 
	 */
	@Override
	public void collectAll(HEMonitorEvent event) {
		// Uses the user's current id, not a new one, so repeated collect calls add to the same
		// record until generateAll issues the next id.
		String recordId = HERecordIdGenerator.getInstance().getCurrentRecordId(event.getMessage().getVuid());
		Iterator<AbstractHECollector> iterator = getRegisteredCollectors().iterator();
		while (iterator.hasNext()) {
			AbstractHECollector collector = iterator.next();
			collector.collect(event, recordId);
		}
	}

	/**
	 * implement the abstract method which called by listener to generate data with every registered collector under a new record id
	 * @param event
	 */
	@Override
	public void generateAll(HEMonitorEvent event) {
		// A fresh id is obtained once and shared by all collectors, so their generated output for
		// this event lands under one record.
		String recordId = HERecordIdGenerator.getInstance().generateNewRecordId(event.getMessage().getVuid());
		Iterator<AbstractHECollector> iterator = getRegisteredCollectors().iterator();
		while (iterator.hasNext()) {
			AbstractHECollector collector = iterator.next();
			collector.generate(event, recordId);
		}
	}
	/**
	 * Called only at the end of afterScriptFinishAction, after that record has been flushed.
	 */
	private void cleanAll() {
		Iterator<AbstractHECollector> iterator = getRegisteredCollectors().iterator();
		while (iterator.hasNext()) {
			AbstractHECollector collector = iterator.next();
			collector.clean();
		}
	}

	//event implement
	private void beforeScriptInitalizeAction(HEMonitorEvent event) {
		//clean HEThroughputCollector before the script starts
		cleanHEThroughputCollector();
		// Runs after the heap-size count is cleared, so the first sample of the run starts from an
		// empty count.
		collectAll(event);

	}

	/**
	 * Not gated by warm-up: initialization is always recorded, and the flush pushes out whatever
	 * is still incomplete for this record type and user.
	 */
	private void afterScriptInitializeAction(HEMonitorEvent event) {
		collectAll(event);
		generateAll(event);
		integrator.flushIncompleteRecord(event.getMessage().getRecordType(), event.getMessage().getVuid());
	}

	private void beforeScriptRunAction(HEMonitorEvent event) {
		// This check is the reverse of the other handlers: data is collected only while the user
		// is not yet warmed up.
		if (IterationWarmUpUtil.getInstance().isWarmedUp(event.getMessage().getVuid(), event.getMessage().getRecordType())) {
			// if the VU is already warmed up, do not collect any data
			return;
		}
		collectAll(event);
	}

	/**
	 * No warm-up check here, so every script run is collected, generated and flushed.
	 */
	private void afterScriptRunAction(HEMonitorEvent event) {
		collectAll(event);
		generateAll(event);
		integrator.flushIncompleteRecord(event.getMessage().getRecordType(), event.getMessage().getVuid());
	}

	/**
	 * Generating here closes the record before the think period starts; thinkingAction and
	 * afterThinkTimeAction then collect into the new record.
	 */
	private void beforeThinkTimeAction(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			return;
		}
		collectAll(event);
		generateAll(event);
	}

	public void thinkingAction(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			return;
		}
		collectAll(event);
	}

	private void afterThinkTimeAction(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			return;
		}
		collectAll(event);

	}

	/**
	 * @param event
	 * collects only for Finish records
	 */
	private void beforeScriptFinishAction(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			return;
		}
		HEBasicMessage message = event.getMessage();
		// For any other record type this event collects nothing.
		if (HEMonitoringData.RecordType.Finish.equals(message.getRecordType())) {
			collectAll(event);
		}

	}

	/**
	 * @param event
	 */
	private void afterScriptFinishAction(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			return;
		}

		collectAll(event);
		generateAll(event);
		integrator.flushIncompleteRecord(event.getMessage().getRecordType(), event.getMessage().getVuid());
		// Collectors are cleaned only after the flush, so their state is reset once the final
		// record has been emitted.
		cleanAll();
	}

	private void afterActionAction(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			return;
		}
		collectAll(event);
	}

	private void afterGC(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			return;
		}
		collectAll(event);
	}

	private void beforeIterationAction(HEMonitorEvent event) {
		Object[] objects = event.getObjects();
		boolean isTopLevel = true;
		// The first event object, if any, must be a Boolean marking a top-level iteration. When
		// objects are missing or empty, the iteration counts as top-level.
		if (objects != null && objects.length > 0) {
			isTopLevel = ((Boolean) objects[0]).booleanValue();
		}
		if (!isWarmedUp(event)) {
			if (isTopLevel && isUseMultiIteration()) {
				// Only top-level iterations, and only in multi-iteration mode, stamp a warm-up
				// start time for this user.
				IterationWarmUpUtil.getInstance().addWarmIterationStartTime(event.getMessage().getVuid(), System.currentTimeMillis());
			}
			return;
		}
		collectAll(event);
	}

	private void afterIterationAction(HEMonitorEvent event) {
		if (!isWarmedUp(event)) {
			//if VU in warming up,we will not generate any record,
			//but we will clear all collectedSize information,
			cleanHEThroughputCollector();
			// This is the only call in this class that advances warm-up, so a user becomes warmed
			// up only by ending iterations; nested iterations count too, because no top-level
			// check is made here.
			IterationWarmUpUtil.getInstance().warmingUp(event.getMessage().getVuid(),
					event.getMessage().getRecordType());
			return;
		}
		collectAll(event);
		generateAll(event);		
	}

	public void updateHEThroughputCollector(long collectedSize) {
		// Updates the throughput collector's heap-size count; does nothing if that collector
		// failed to register.
		AbstractHECollector collector = this.findRegistedHECollector(HEThroughputCollector.class);
		if (collector != null) {
			((HEThroughputCollector) collector).addCollectedHeapSize(collectedSize);
		}
	}

	public void resetHEThroughputCollector() {
		AbstractHECollector collector = this.findRegistedHECollector(HEThroughputCollector.class);
		// Passes -1 to addCollectedHeapSize instead of calling cleanCollectedHeapSize; how that
		// value is handled is up to the collector.
		if (collector != null) {
			((HEThroughputCollector) collector).addCollectedHeapSize(-1);
		}
	}

	private void cleanHEThroughputCollector() {
		AbstractHECollector collector = this.findRegistedHECollector(HEThroughputCollector.class);
		if (collector != null) {
			((HEThroughputCollector) collector).cleanCollectedHeapSize();
		}
	}

	private AbstractHECollector findRegistedHECollector(Class<?> collectorClass) {
		Iterator<AbstractHECollector> iterator = getRegisteredCollectors().iterator();
		while (iterator.hasNext()) {
			AbstractHECollector collector = iterator.next();
			// The match is on the exact class, so a subclass of the requested collector is not
			// found; the first exact match wins.
			if (collector.getClass() == collectorClass) {
				return collector;
			}
		}
		return null;
	}

	/**
	 * 
	 * @param item
	 * @param recordID
	 * @param vuId
	 * @param recordType
	 */
	public void addMonitoringItem(HEMonitoringItem item, String recordID, String vuId, HEMonitoringData.RecordType recordType) {
		// Passes the item straight to the inherited integrator, keyed by record id, user and
		// record type.
		integrator.addMonitoringItem(item, recordID, vuId, recordType);
	}

	/**
	 * drain the records currently held in recordQueue and return them
	 * @return
	 */
	public List<EstimationModel> retrievePendingRecords() {
		List<EstimationModel> list = new ArrayList<EstimationModel>();
		// Each call returns a new list, empty when nothing is pending. Records added while
		// draining may be left for the next call.
		if (recordQueue.isEmpty() == false) {
			recordQueue.drainTo(list);
		}
		return list;
	}

	/**
	 * add a record to recordQueue
	 * @param report
	 */
	public void addRecordToRecordQueue(MonitoringRecord report) {
		// The queue has no capacity bound, so this add never blocks.
		recordQueue.add(report);
	}
	
	public void startMonitoring() {
		// Collectors are registered before the listener, so events that arrive after registration
		// find them in place. Without a bundle context the collectors still exist, but no listener
		// is registered here.
		initializeCollectors();
        HardwareEstimationMonitorListener hweListener = new HardwareEstimationMonitorListener(new HEBasicMessage());

        BundleContext bundle = Activator.getDefault().getBundleContext();
        if (bundle != null) {
            bundle.registerService(IJavaAgentEventListener2.class.getName(), hweListener, hweListener);
        }
	}

	public void onEvent(HEMonitorEvent event) {
		// Invalid events are dropped before dispatch.
		if (!event.validate()) {
			return;
		}

		switch (event.getEventType()) {
		case beforeScriptInitialize:
			beforeScriptInitalizeAction(event);
			break;
		case afterScriptInitialize:
			afterScriptInitializeAction(event);
			break;
		case beforeScriptRun:
			beforeScriptRunAction(event);
			break;
		case afterScriptRun:
			afterScriptRunAction(event);
			break;
		case beforeScriptFinish:
			beforeScriptFinishAction(event);
			break;
		case afterScriptFinish:
			afterScriptFinishAction(event);
			break;
		case beforeThinkTime:
			beforeThinkTimeAction(event);
			break;
		case thinking:
			thinkingAction(event);
			break;
		case afterThinkTime:
			afterThinkTimeAction(event);
			break;
		case afterAction:
			afterActionAction(event);
			break;
		case afterGC:
			afterGC(event);
			break;
		case IterationBegin:
			beforeIterationAction(event);
			break;
		case IterationEnd:
			afterIterationAction(event);
			break;
		// Event types without a handler are ignored.
		default:
			break;
		}
	}
	
	/**
	 * Clears this user's per-user state in all three places used here: record id, warm-up state,
	 * and the script name held by the superclass.
	 */
	public void cleanUtils(String vuid){
		HERecordIdGenerator.getInstance().cleanRecordId(vuid);
		IterationWarmUpUtil.getInstance().removeFromWarmedUpList(vuid);
		removeScriptName(vuid);
	}
	
	/**
	 * Public form of the warm-up check for callers that have a user id and record type but no
	 * event.
	 */
	public boolean isWarmedUp(String vuid,HEMonitoringData.RecordType recordType){
		return IterationWarmUpUtil.getInstance().isWarmedUp(vuid, recordType);
	}

	/**
	 * Only stored and returned; nothing in this class reads it.
	 */
	public boolean isUseHardwareEstimation() {
		return useHardwareEstimation;
	}

	public void setUseHardwareEstimation(boolean useHardwareEstimation) {
		this.useHardwareEstimation = useHardwareEstimation;
	}

}
