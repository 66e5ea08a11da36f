package oracle.apps.fnd.framework;

public interface OARow extends oracle.jbo.Row
{
}
