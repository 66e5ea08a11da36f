/*
 * Marker message node with no state or behaviour of its own.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

public class DocElementNode implements MessageNode {
}
