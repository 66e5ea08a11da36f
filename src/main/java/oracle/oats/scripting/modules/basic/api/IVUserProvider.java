package oracle.oats.scripting.modules.basic.api;

/**
 * Stores and returns the current IteratingVUser through a setter and getter.
 */
public interface IVUserProvider 
{
    public void setCurrentVUser( IteratingVUser currentVUser );
    
    public IteratingVUser getCurrentVUSer();
}
