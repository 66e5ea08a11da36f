package oracle.apps.fnd.formsClient;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;

import oracle.apps.fnd.common.VersionInfo;
import oracle.forms.handler.IHandler;
import oracle.forms.properties.ID;
import oracle.forms.ui.VBean;

/**
* ComponentAdapter is a VBean that holds one arbitrary component.
*
* Be sure to call destroy() before letting the reference to this component go.
*/

public class ComponentAdapter extends VBean {
    /**
     * The component stays inside this bean until destroy clears it.
     */
    public static final String RCS_ID = "$Header: ComponentAdapter.java 115.4 99/07/17 00:27:51 porting s $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.formsClient" );
	
	private Component m_realComponent;
	
    private IHandler mHandler;
    private UserAreaMessenger m_messenger;

	/**
	 * Single-character property ids that the form uses to create the inner component and to
	 * forward data to it.
	 */
	private static final ID INITCOMPONENT = ID.registerProperty("+");
	private static final ID SENDTOCOMPONENT = ID.registerProperty("%");
	
	public ComponentAdapter () {
		super();	
		// A null layout keeps the panel from resizing the inner component; its size is set once in
		// createComponent.
		this.setLayout(null);    // make BaseClass Panel not manage the realComponent
	}
	
	////////////////////////////
	// VBean interface
	////////////////////////////
	@Override
	public void init(IHandler vbeanHandler)	{
		super.init(vbeanHandler);
		mHandler = vbeanHandler;
		// The messenger wraps this bean and the handler so the inner component can send data back
		// to the form.
		m_messenger = new UserAreaMessenger(this);
		m_messenger.setIHandler(vbeanHandler);		
	}
	
	@Override
	public boolean setProperty(ID property, Object value) {
		
		if (property == INITCOMPONENT) {
			createComponent((String) value);
		}
		else if (property == SENDTOCOMPONENT) {
			if (m_realComponent == null) {
				System.out.println("no component initialized yet");
				// Data arriving before any component exists falls through to the default VBean
				// handling.
				return super.setProperty(property, value);
			}
			if ((m_realComponent instanceof UserAreaReceiver) && (m_realComponent!= null)) {
				UserAreaReceiver receiver = (UserAreaReceiver) m_realComponent;
				// A false result from the receiver passes the value on to the default handling.
				boolean result = receiver.setProperty(value);
				if (!result) 
					return super.setProperty(property, value); // not handled
				else
					return result;
			}
		}
		return super.setProperty(property, value); // not handled;
	}

	
	/**
	* Make sure IHandler -> VBean.ComponentAdapter -> Real Component chain is broken. make quick garbage collection.
	* Given the tight coupling of VBean.ComponentAdapter and real Component. Once destroyed, either of them becomes unuseful.
	*/
	final public void destroy() {
		// Cutting the handler link and the component reference leaves neither side reachable from
		// the other.
		if (m_messenger != null) 
			m_messenger.setIHandler(null);
		m_realComponent = null;
	}

	
	private void createComponent(Object percentField) {
		if (percentField instanceof String) {
			String componentType = (String) percentField;
			try {
				// The property value is a class name; the class needs a public no-argument
				// constructor and must be a Component. On failure the exception is printed and no
				// component is added.
				m_realComponent = (Component) Class.forName(componentType).newInstance();
			}
			catch (Exception x) {
				System.out.println(x);
			}
			
			if (m_realComponent != null) {
				this.add(m_realComponent);
				// The component fills the bean at its current size and is not resized later.
				m_realComponent.setSize(this.getSize());
				m_realComponent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				// Receivers get the messenger so they can send messages back through this bean.
				if (m_realComponent instanceof UserAreaReceiver)
					((UserAreaReceiver) m_realComponent).setSender(m_messenger);
			}
		}
	}
}
