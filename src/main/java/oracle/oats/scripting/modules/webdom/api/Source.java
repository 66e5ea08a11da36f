/*
 * Enumerates two choices, Html and DisplayContent, with no data or behaviour attached.
 */
package oracle.oats.scripting.modules.webdom.api;

/**
 * Source
 * 
 * 
 * 
 */
public enum Source
{
	Html, DisplayContent;
}
