package oracle.oats.common.estimation.monitoring.data;

/**
 * This Class defines the monitoring item.(one monitoring data has several monitoring items).e.g. CPU is one monitoring item.
 *
 */
public class MonitoringItem
{
	public MonitoringItem( ){

	}
}
