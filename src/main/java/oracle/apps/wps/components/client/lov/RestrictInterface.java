package oracle.apps.wps.components.client.lov;

/**
 * Interface to implement to get RestrictLovWindow to pass the search criteria to
 * the LOV window.
 */
public interface RestrictInterface
{

    public final static String RCS_ID = "$Header: RestrictInterface.java 120.0 2005/05/24 17:48:49 appldev noship $";
    
    /**
     * Receives the text typed in the restrict window before show is called.
     */
    public void setFindString(String string);
    public void windowClose();
    public void show();
    

}
