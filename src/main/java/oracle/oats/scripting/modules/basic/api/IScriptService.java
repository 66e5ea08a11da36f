/*
 * An IVUserProvider that adds no members of its own.
 */
package oracle.oats.scripting.modules.basic.api;

public interface IScriptService extends IVUserProvider
{
}
