package oracle.oats.scripting.modules.functionalTest.api;

/**
 * Location types used when resolving libraries.
 */
public enum LibraryLocation
{
	/** Script libraries. */
	ScriptLibraries,
	/** Repository libraries. */
	RepositoryLibraries,
	/** Absolute paths only. */
	AbsolutePath
}
