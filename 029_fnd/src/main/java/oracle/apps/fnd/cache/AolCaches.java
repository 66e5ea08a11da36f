package oracle.apps.fnd.cache;

public class AolCaches 
{
}
