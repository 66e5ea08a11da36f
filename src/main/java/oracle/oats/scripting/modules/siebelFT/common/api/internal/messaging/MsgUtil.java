package oracle.oats.scripting.modules.siebelFT.common.api.internal.messaging;

/**
 * Message utilities
 */

public class MsgUtil
{
}
