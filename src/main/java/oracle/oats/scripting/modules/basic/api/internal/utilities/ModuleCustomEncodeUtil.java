package oracle.oats.scripting.modules.basic.api.internal.utilities;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registry of module-specific encode functions and of custom (value, expression) mappings.
 */
public class ModuleCustomEncodeUtil {

  /**
   * Defines module specific mappings between moduleId [key] and the encode function names [value].
   */
  private static Map<String, String> customEncodeMap = new HashMap<String, String>();

  /**
   * Defines customized (value, expression) map table, mapping a value to the parameter expression that identifies it.
   */
  private static Map<String, String> valueExpressionMap = new HashMap<String, String>();

  /**
   * Returns the mapping name for the given moduleId
   * 
   * @param moduleId
   *        the ID of the module
   * @return the mapping name associated with the moduleId, null if the moduleId is not mapped.
   */
  public static String queryMappingName(String moduleId) {
    // Null if unmapped; a registered null mapping name also returns null.
    if (customEncodeMap.containsKey(moduleId)) { return customEncodeMap.get(moduleId); }
    return null;
  }

  /**
   * Registration method for adding entries to the Map, no-op if the moduleId argument is null or already has an entry in the Map
   * 
   * @param moduleId
   *        the ID of the module
   * @param mappingName
   *        the name of the encode function to register with the moduleId
   */
  public static void registerCustomEncode(String moduleId, String mappingName) {
    // The first registration wins; later ones for the same moduleId are ignored.
    if ((moduleId == null) || (customEncodeMap == null) || customEncodeMap.containsKey(moduleId)) return;
    customEncodeMap.put(moduleId, mappingName);
  }

  /**
   * Registration method for adding entries to the Map, no-op if the value or expression argument is null or the value already has an entry in the Map
   * 
   * @param value
   *        the value
   * @param expression
   *        the expression identifying the value
   */
  public static void addCustomEncodeMapper(String value, String expression) {
    // The first expression for a value wins and is never replaced.
    if ((value != null) && (expression != null) && !valueExpressionMap.containsKey(value)) {
      valueExpressionMap.put(value, expression);
    }
  }

  /**
   * Returns the map of value to expression
   * 
   * @return map of value and expression
   */
  public static Map<String, String> getValueExpressionMap() {
    // The live map is returned, so callers' changes alter the registry.
    return valueExpressionMap;
  }

  /**
   * Returns the expression associated with the value key or null if not found
   * 
   * @param value
   *        the value
   * @return the expression associated with the given value
   */
  public static String queryExpressionByValue(String value) {
    if (valueExpressionMap.containsKey(value)) { return valueExpressionMap.get(value); }
    return null;
  }

  /**
   * Returns the value associated with the expression key,
   * or null if not found in (value, expression) map table
   * 
   * @param expression
   *        the expression
   * @return the value associated with the given expression
   */
  public static String queryValueByExpression(String expression) {
    // Lookup by expression is a linear scan; if several values share an expression, the first in
    // HashMap order is returned.
    if (!valueExpressionMap.containsValue(expression)) {
      return null;
    }

    Iterator<Map.Entry<String, String>> iterator = valueExpressionMap.entrySet().iterator();
    Map.Entry<String, String> entry;
    do {
      if (!iterator.hasNext()) {
        return null;
      }
      entry = iterator.next();
    } while (!entry.getValue().equals(expression));

    return entry.getKey();
  }
}
