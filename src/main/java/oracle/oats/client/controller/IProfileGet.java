package oracle.oats.client.controller;

/**
 * Read access to where a profile is stored and what kind it is.
 */
public interface IProfileGet {

	String getRepository();

	String getWorkspace();

	String getName();

	String getType();
}
