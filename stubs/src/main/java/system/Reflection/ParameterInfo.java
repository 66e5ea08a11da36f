// Stand-in for the converted class library's System.Reflection.ParameterInfo: one recorded parameter (slot 0 = return value).
package system.Reflection;

public class ParameterInfo extends system.Object
{
    private final String name;
    private final String typeName;
    private final int position;
    private final int attributes;

    public ParameterInfo(String name, String typeName, int position, int attributes)
    {
        this.name = name;
        this.typeName = typeName;
        this.position = position;
        this.attributes = attributes;
    }

    public String get_Name() { return name; }
}
