package oracle.oats.dc.api;

import javax.ejb.Local;

/**
 * The local view of the data collector protocol manager bean.
 */
@Local
public interface DataCollectorProtocolManagerLocal extends DataCollectorProtocolManagerBase {
}
