/*
 * Enumerates five script section constants, declared from Unspecified through Finish.
 */
package oracle.oats.scripting.models;

public enum ResultScriptSection {
	
	Unspecified,
	Creation,
	Initialize,
	Run,
	Finish,
}
