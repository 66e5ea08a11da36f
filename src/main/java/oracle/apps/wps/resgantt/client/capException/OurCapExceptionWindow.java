/*
 * Saving a capacity exception from this window makes the workbench refresh the affected resource
 * in its list. saveChanges picks an instance key when the context carries a positive instance id
 * and a plain resource key otherwise, then hands that key to the workbench preference's
 * refreshResourceInList.
 */
package oracle.apps.wps.resgantt.client.capException;

import oracle.apps.wps.components.client.capException.CapExceptionWindow;
import oracle.apps.wps.components.client.capException.ResourceContext;
import oracle.apps.wps.components.common.Debug;
import oracle.apps.wps.resgantt.client.ResourceWorkbench;
import oracle.apps.wps.resgantt.common.data.InstancePrimaryKey;
import oracle.apps.wps.resgantt.common.data.ResourcePrimaryKey;
import oracle.ewt.lwAWT.lwWindow.WindowType;

public class OurCapExceptionWindow extends CapExceptionWindow
{
    public static final String RCS_ID = "$Header: OurCapExceptionWindow.java 120.0 2005/05/24 17:41:46 appldev noship $";

    /**
     * The workbench must be a ResourceWorkbench because saveChanges casts the inherited workbench
     * field back to that type to reach its preference.
     */
    public OurCapExceptionWindow( ResourceWorkbench workbench,
                                  WindowType windowType,
                                  boolean isModal )
    {
        super( workbench, windowType, isModal );
    }

    public void saveChanges( ResourceContext context )
    {
        /* Refetch data related to this entry after cleaning it in the cache.
         */
        ResourcePrimaryKey primaryKey;
        // Only an id above zero counts as an instance; zero or a negative id such as -1 falls to
        // the resource-level key built from resource and department alone.
        if ( context.getInstanceId() > 0 )
        {
            Debug.println( "Creating ResourceInstanceKey for refetch", 2, workbench.getDebugMessageLevel() );
            primaryKey = new InstancePrimaryKey( context.getResourceId(), context.getDepartmentId(), context.getInstanceId(), context.getSerialNumber() );
        }
        else
        {
            Debug.println( "Creating ResourceKey for refetch", 2, workbench.getDebugMessageLevel() );
            primaryKey = new ResourcePrimaryKey( context.getResourceId(), context.getDepartmentId() );
        }
        ( ( ResourceWorkbench )workbench ).getPreference().refreshResourceInList( primaryKey );
    }
}
