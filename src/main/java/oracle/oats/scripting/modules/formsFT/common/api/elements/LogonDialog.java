/*
 * Fills in and submits a logon window: setters type the user name, password and database, connect
 * and cancel calls act on the window, and getters read back each field. The setters share the
 * input operation and differ only in the fixed id and argument name they send. Where a password is
 * passed, a second argument array repeats the call with the password replaced by asterisks, while
 * the first array carries the real text.
 */
package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.RuntimeOnly;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;

/**
 * LogonDialog represents a window used to log on to the application.
 */
@UIObjectName (name = "%logonDialog.uiObjectName")
public class LogonDialog extends AbstractWindow {

	private static final long serialVersionUID = 2657985777598806031L;
	
	public LogonDialog(String path, IteratingVUser vu, Integer recId) {
		super(path, vu, recId);
	}
	
	protected String getTestClass() {
		return "oracle.oats.scripting.modules.formsFT.helper.test.LogonDialog";
	}

	@Parameters (ids = {"name"})
	@DialogCaption (text = "%logonDialog.setName.DialogCaptionText")
	@InsertDialog (name = "%logonDialog.setName.InsertDialogName", treeOrder = 30)
	@TreeText (text = "%logonDialog.setName.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")  
	public void setName (String name) throws AbstractScriptException {
		// Uses the single-array form of doReplay, since nothing here is masked; id 1 goes with the
		// name argument.
		doReplay("setName", "input",
				new Argument("id", 1), new Argument("name", name));
	}
	
	@Parameters (ids = {"password"})
	@DialogCaption (text = "%logonDialog.setPassword.DialogCaptionText")
	@InsertDialog (name = "%logonDialog.setPassword.InsertDialogName", treeOrder = 30)
	@TreeText (text = "%logonDialog.setPassword.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")  
	public void setPassword (String password) throws AbstractScriptException {
		// Both arrays keep id 2 so they describe the same field; only the password value differs
		// between them.
		doReplay("setPassword", "input", 
				new Argument[] { new Argument("id", 2), new Argument("password", password) },
				new Argument[] {new Argument("id", 2), new Argument("password", "******") }); // masking password
	}
		
	@Parameters (ids = {"database"})
	@DialogCaption (text = "%logonDialog.setDatabase.DialogCaptionText")
	@InsertDialog (name = "%logonDialog.setDatabase.InsertDialogName", treeOrder = 30)
	@TreeText (text = "%logonDialog.setDatabase.TreeTextText")
	@TreeIcon (icon = "icons/mouse.gif")  
	public void setDatabase (String database) throws AbstractScriptException {
		// Id 3 pairs with the database argument; like setName, no masked copy is made.
		doReplay("setDatabase", "input", 
				new Argument("id", 3), new Argument("database", database));
	}
	
	@Parameters(ids = {"name", "password", "database"})
	@DialogCaption(text="%logonDialog.clickConnect.DialogCaptionText")
	@InsertDialog(name="%logonDialog.clickConnect.InsertDialogName", treeOrder=30)
	@TreeText(text="%logonDialog.clickConnect.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	@RuntimeOnly
	public void clickConnect(String name, String password, String database) throws AbstractScriptException{
		// Sends all three values in one call instead of three setters. The second array masks only
		// the password and keeps name and database as given, so a change to masking must touch
		// this array and setPassword alike.
		doReplay("clickConnect", "clickConnect", 
				new Argument[] { new Argument("name", name), 
							new Argument("password", password), 
							new Argument("database", database) },
				new Argument[] { new Argument("name", name), 
						new Argument("password", "******"), 
						new Argument("database", database) }
				);
	}
	
	@Parameters(ids = {})
	@DialogCaption(text="%logonDialog.clickConnect2.DialogCaptionText")
	@InsertDialog(name="%logonDialog.clickConnect2.InsertDialogName", treeOrder=30)
	@TreeText(text="%logonDialog.clickConnect2.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public void clickConnect() throws AbstractScriptException{
		// Shares the clickConnect operation name with the three-argument overload but passes null
		// instead of arguments.
		doReplay("clickConnect", null);
	}
	
	@Parameters(ids = {})
	@DialogCaption(text="%logonDialog.clickCancel.DialogCaptionText")
	@InsertDialog(name="%logonDialog.clickCancel.InsertDialogName", treeOrder=30)
	@TreeText(text="%logonDialog.clickCancel.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")	
	public void clickCancel() throws AbstractScriptException{
		// Like clickConnect with no arguments, passes null for the argument list.
		doReplay("clickCancel", null);
	}
	
	@Parameters(ids = {})
	@DialogCaption(text="%logonDialog.getName.DialogCaptionText")
	@InsertDialog(name="%logonDialog.getName.InsertDialogName", treeOrder=40)
	@TreeText(text="%logonDialog.getName.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public String getName() throws AbstractScriptException{
		// Reads by attribute key; the key text matches the argument name that setName sends.
		return getAttribute("name");
	}
	
	@Parameters(ids = {})
	@DialogCaption(text="%logonDialog.getPassword.DialogCaptionText")
	@InsertDialog(name="%logonDialog.getPassword.InsertDialogName", treeOrder=40)
	@TreeText(text="%logonDialog.getPassword.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public String getPassword() throws AbstractScriptException{
		// Returns the password attribute as read, without the asterisk masking applied in
		// setPassword.
		return getAttribute("password");
	}
	
	@Parameters(ids = {})
	@DialogCaption(text="%logonDialog.getDatabase.DialogCaptionText")
	@InsertDialog(name="%logonDialog.getDatabase.InsertDialogName", treeOrder=40)
	@TreeText(text="%logonDialog.getDatabase.TreeTextText")
	@TreeIcon(icon="icons/mouse.gif")
	public String getDatabase() throws AbstractScriptException{
		// The database key matches the argument name used by setDatabase and clickConnect.
		return getAttribute("database");
	}
}
