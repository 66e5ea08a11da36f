/*
 * Enumerates newline conversion choices; two constants note their target character.
 */
package oracle.oats.scripting.modules.hyperionLT.api.internal;

public enum HyperionEncodeOption {
	HyperionConvertNewlinesToStar, // converts '\n' to '*'
	HyperionConverNewlinesToAtSign, // converts '\n' to '@'
	HyperionConvertNewlinesToBackslash
}
