package oracle.oats.common.vulogging.report;

import java.io.Serializable;

/**
 * A report about virtual users that the agent sends to its controller.
 */
public interface IReport extends Serializable {
}
