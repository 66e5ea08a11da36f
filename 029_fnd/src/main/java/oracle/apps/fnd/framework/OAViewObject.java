package oracle.apps.fnd.framework;

public interface OAViewObject extends oracle.jbo.ViewObject
{
}
