/*
 * Names the three ways a click position can be given: Offset, Percentage or Center.
 */
package oracle.oats.scripting.modules.webdom.api;

/**
 * Positions that can be passed to the <code>clickPosition</code> method of
 * page HTML elements
 * 
 * 
 */
public enum ClickPosition
{
	Offset, Percentage, Center;
}
