package oracle.dss.rules;

/**
 * Converts a view's component types between their integer codes and the names saved in XML.
 */
public interface ComponentTypeConverter
{
    public int convertComponentTypeToInteger(String value);
    public String convertComponentTypeToString(int value);
}
