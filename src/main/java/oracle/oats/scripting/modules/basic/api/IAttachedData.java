/*
 * Serializable attached data that names its kind through a type string.
 */
package oracle.oats.scripting.modules.basic.api;

import java.io.Serializable;

public interface IAttachedData extends Serializable
{
    public String getType();
}
