// Stand-in for the converted class library's System.Reflection.MemberInfo.
package system.Reflection;

public abstract class MemberInfo extends system.Object
{
    public abstract String get_Name();
}
