package oracle.oats.common.estimation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import oracle.oats.common.estimation.monitoring.utils.HardwareConfigurationUtil;
import oracle.oats.utilities.estimation.HardwareConfiguration;

/** The hardware estimation: the configuration of the machine the agent runs on. */
class EstimationHardwareTest {

	@Test
	void collectsTheConfigurationOfThisMachine() {
		HardwareConfiguration config = HardwareConfigurationUtil.getInstance().collectHardwareConfiguration();
		assertEquals(Runtime.getRuntime().availableProcessors(), config.getCpuCoresAmount());
		assertEquals(Runtime.getRuntime().maxMemory() / Math.pow(2, 20), config.getVmMaxHeapSize(), 1);
		assertTrue(config.getMemorySize() > 0);
		assertTrue(config.getOsInfo().length() > 0);
	}
}
