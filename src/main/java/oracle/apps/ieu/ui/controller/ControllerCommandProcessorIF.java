package oracle.apps.ieu.ui.controller;

import oracle.apps.fnd.common.VersionInfo;

/**
 * Interface for a ControllerCommand Processor.
 */
public interface ControllerCommandProcessorIF {
    public static final String RCS_ID =
      "$Header: ControllerCommandProcessorIF.java 115.2.11510.2 2004/11/24 19:26:21 devusr ship $";
    public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID,
                                     "oracle.apps.ieu.ui.controller");
    /**
     * Methods satisfied by the ControllerCommandProcessorIF
     * @param id ID.
     */
    public void execute(ControllerCommand id);
}
