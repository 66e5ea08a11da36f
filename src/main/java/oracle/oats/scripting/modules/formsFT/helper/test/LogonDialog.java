/*
 * Wraps the Forms logon dialog (a LogonDialog handler with an FWindow component) for replay. The
 * getters read the dialog's first, second and third text fields as name, password and database.
 * Actions first activate the window; they then fill fields directly or click the OK, Connect or
 * Cancel button through a Button wrapper.
 */
package oracle.oats.scripting.modules.formsFT.helper.test;

import java.awt.Component;

import oracle.forms.engine.MessageHandler;
import oracle.forms.ui.FWindow;
import oracle.oats.scripting.modules.formsFT.common.api.internal.automation.Replayer;
import oracle.oats.scripting.modules.formsFT.helper.test.util.LogonDialogUtil;

public class LogonDialog extends TestWindowComponent
{
    static
	{
		// These names match the three getters below and are stored in the inherited map under
		// LogonDialog.class.
		final String[] propertyNames = { "name", "password", "database" };
		m_propertyNames.put( LogonDialog.class, propertyNames );
	}

    public LogonDialog( MessageHandler h_, Component c_ )
    {
        super(h_, c_);
        testComponentName = "logonDialog";
    }

    protected void validateHC()
	{
		// Handler and component must both have the expected types, otherwise a RuntimeException
		// names both.
		if( !( handler instanceof oracle.forms.handler.LogonDialog && component instanceof FWindow ) ){
			throw new RuntimeException( "Invalid handler or component for [LogonDialog]: h--" + handler + ", c--" + component );
	}
	}

    public String getName()
    {
        oracle.forms.handler.LogonDialog dialog = ( oracle.forms.handler.LogonDialog ) handler;
        // The name is read from text field 1; password and database come from fields 2 and 3.
        return LogonDialogUtil.getTextField1(dialog).getText();
    }

    public String getPassword()
    {
        oracle.forms.handler.LogonDialog dialog = ( oracle.forms.handler.LogonDialog ) handler;
        return LogonDialogUtil.getTextField2(dialog).getText();
    }

    public String getDatabase()
    {
        oracle.forms.handler.LogonDialog dialog = ( oracle.forms.handler.LogonDialog ) handler;
        return LogonDialogUtil.getTextField3(dialog).getText();
    }

    /**
     * All three fields are overwritten in order before OK is clicked, so each argument replaces
     * whatever was typed.
     */
    public void clickOk( String name, String password, String database, Replayer replayer ) throws Exception
    {
        activate(true, replayer);
        oracle.forms.handler.LogonDialog dialog = ( oracle.forms.handler.LogonDialog ) handler;
        LogonDialogUtil.getTextField1(dialog).setText(name);
        LogonDialogUtil.getTextField2(dialog).setText(password);
        LogonDialogUtil.getTextField3(dialog).setText(database);
        new Button(null, LogonDialogUtil.getOKButton(dialog)).click(replayer);
    }

    public void input( String id, String value, Replayer replayer ) throws Exception
    {
        activate(true, replayer);
        oracle.forms.handler.LogonDialog dialog = ( oracle.forms.handler.LogonDialog ) handler;
        // Only ids "1", "2" and "3" set a field, and any other id leaves the dialog unchanged.
        if (id.equals("1"))
        {
            LogonDialogUtil.getTextField1(dialog).setText(value);
        }
        else if (id.equals("2"))
        {
            LogonDialogUtil.getTextField2(dialog).setText(value);
        }
        else if (id.equals("3"))
        {
            LogonDialogUtil.getTextField3(dialog).setText(value);
        }
    }

    /**
     * Clicks Connect with whatever the fields already hold.
     */
    public void clickConnect( Replayer replayer ) throws Exception
    {
        activate(true, replayer);
        oracle.forms.handler.LogonDialog dialog = ( oracle.forms.handler.LogonDialog ) handler;
        new Button(null, LogonDialogUtil.getConnectButton(dialog)).click(replayer);
    }

    public void clickConnect( String name, String password, String database, Replayer replayer )
            throws Exception
    {
        activate(true, replayer);
        oracle.forms.handler.LogonDialog dialog = ( oracle.forms.handler.LogonDialog ) handler;
        LogonDialogUtil.getTextField1(dialog).setText(name);
        LogonDialogUtil.getTextField2(dialog).setText(password);
        LogonDialogUtil.getTextField3(dialog).setText(database);
        new Button(null, LogonDialogUtil.getConnectButton(dialog)).click(replayer);
    }

    /**
     * Cancel leaves the fields untouched.
     */
    public void clickCancel( Replayer replayer ) throws Exception
    {
        activate(true, replayer);
        new Button(null, LogonDialogUtil.getCancelButton( ( oracle.forms.handler.LogonDialog ) handler))
                .click(replayer);
    }

}
