package oracle.oats.scripting.modules.webdom.common.api.internal.type;

/**
 * The virtual node layer object in the message.
 */
public interface MessageNode  {
}
