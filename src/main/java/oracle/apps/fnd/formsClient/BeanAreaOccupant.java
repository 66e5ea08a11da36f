package oracle.apps.fnd.formsClient;

import oracle.apps.fnd.common.VersionInfo;
import oracle.ewt.lwAWT.LWComponent;

/**
 * Implemented by whatever FormsBeanArea displays; the area shows the component this returns.
 */
public interface BeanAreaOccupant
{
    static public final String RCS_ID = "$Header: BeanAreaOccupant.java 115.1 99/07/17 00:27:43 porting ship  $";
    static public final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion( RCS_ID,
                                                                                  "oracle.apps.fnd.formsClient" );
    // defines a one-method interface for device managed by FormsBeanArea

	public LWComponent getUIContainer();
	// get the component to be shown in FormsBeanArea
}
