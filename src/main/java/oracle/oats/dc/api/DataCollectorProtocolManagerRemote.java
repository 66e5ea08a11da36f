package oracle.oats.dc.api;

import javax.ejb.Remote;

/**
 * The remote view of the data collector protocol manager bean.
 */
@Remote
public interface DataCollectorProtocolManagerRemote extends DataCollectorProtocolManagerBase {
}
