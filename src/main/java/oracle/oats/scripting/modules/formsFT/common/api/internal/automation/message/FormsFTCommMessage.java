package oracle.oats.scripting.modules.formsFT.common.api.internal.automation.message;

import java.io.Serializable;

/**
 * Message interface is used by socket server and client for message transferring.
 */
public interface FormsFTCommMessage extends Serializable {

}
