/*
 * Attached data that is also a map from string names to object values.
 */
package oracle.oats.scripting.modules.basic.api;

import java.util.Map;

public interface INameValueData extends IAttachedData, Map<String, Object>
{
}
