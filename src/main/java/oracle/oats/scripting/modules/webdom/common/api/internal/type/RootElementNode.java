/*
 * Implements MessageNode with no members, so only its class identifies it.
 */
package oracle.oats.scripting.modules.webdom.common.api.internal.type;

public class RootElementNode implements MessageNode {
}
