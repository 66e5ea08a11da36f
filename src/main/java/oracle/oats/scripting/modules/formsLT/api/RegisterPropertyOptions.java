/*
 * Options stored with each registered property in FormsPropertyCollection.
 */
package oracle.oats.scripting.modules.formsLT.api;

public enum RegisterPropertyOptions {
	RegisterForMSG_GET,
	RegisterForMSG_UPDATE,
	RegisterForAllMessages;
}
