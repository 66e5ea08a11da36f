package oracle.oats.common.estimation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oracle.oats.common.estimation.monitoring.collector.AbstractHECollector;
import oracle.oats.common.estimation.monitoring.controller.HEMonitorController;
import oracle.oats.common.estimation.monitoring.data.HEBasicMessage;
import oracle.oats.common.estimation.monitoring.data.HEMonitorEvent;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringData.RecordType;
import oracle.oats.common.estimation.monitoring.data.HEMonitoringItem;
import oracle.oats.common.estimation.monitoring.utils.HardwareConfigurationUtil;
import oracle.oats.utilities.estimation.EstimationModel;
import oracle.oats.utilities.estimation.MonitoringRecord;
import oracle.oats.utilities.estimation.HardwareConfiguration;

/**
 * The hardware estimation: the configuration of the machine the agent runs on, and the records the
 * monitor makes of the virtual users' runs.
 */
class EstimationHardwareTest {

	@Test
	void collectsTheConfigurationOfThisMachine() {
		HardwareConfiguration config = HardwareConfigurationUtil.getInstance().collectHardwareConfiguration();
		assertEquals(Runtime.getRuntime().availableProcessors(), config.getCpuCoresAmount());
		assertEquals(Runtime.getRuntime().maxMemory() / Math.pow(2, 20), config.getVmMaxHeapSize(), 1);
		assertTrue(config.getMemorySize() > 0);
		assertTrue(config.getOsInfo().length() > 0);
	}

	@Test
	void aUsersRunEndFlushesOnlyThatUsersIncompleteRecords() {
		HEMonitorController controller = HEMonitorController.getInstance();
		// records need two items, so one item leaves a record incomplete
		controller.registerCollector(new AbstractHECollector() {
			{
				itemCount = 2;
			}

			public void collect(HEMonitorEvent event, String recordId) {
			}

			public void generate(HEMonitorEvent event, String recordId) {
			}

			public void clean() {
			}
		});
		for (String vu : new String[] { "vu1", "vu2" }) {
			HEMonitoringItem start = new HEMonitoringItem();
			start.setItemType(HEMonitoringItem.ItemType.START_TIME);
			start.setItemValue(1000);
			controller.addMonitoringItem(start, "r-" + vu, vu, RecordType.Run);
		}
		HEBasicMessage message = new HEBasicMessage();
		message.setVuid("vu1");
		message.setRecordType(RecordType.Run);
		message.setScriptName("shop");
		message.setThreadId(1);
		controller.onEvent(new HEMonitorEvent(HEMonitorEvent.MonitorEventType.afterScriptRun, message));
		java.util.List<EstimationModel> records = controller.retrievePendingRecords();
		assertEquals(1, records.size());
		assertEquals("vu1", ((MonitoringRecord) records.get(0)).getVuId());
	}
}
