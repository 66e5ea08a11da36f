/*
 * Declares no methods, so it serves only as a type marker.
 */
package oracle.oats.scripting.models;

public interface IResultAction
{

}
