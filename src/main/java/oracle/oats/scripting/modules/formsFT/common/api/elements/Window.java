package oracle.oats.scripting.modules.formsFT.common.api.elements;

import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.DialogCaption;
import oracle.oats.scripting.modules.basic.api.annotations.InsertDialog;
import oracle.oats.scripting.modules.basic.api.annotations.Parameters;
import oracle.oats.scripting.modules.basic.api.annotations.TreeIcon;
import oracle.oats.scripting.modules.basic.api.annotations.TreeText;
import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.functionalTest.api.internal.testObject.AbstractFunctionalTestObject;

/**
 * Class for Window
 */
@UIObjectName(name = "%window.uiObjectName")
public class Window extends AbstractWindow {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7195902859053597294L;

    /**
     * Constructor, the same for all UIObjects, not to be used by user.
     * 
     * @param path Path of the Item.
     * @param vu IteratingVUser that contains this Item.
     * @param ref Reference to the replay object.
     */
    public Window(String path, IteratingVUser vu, Integer ref) {
        super(path, vu, ref);
    }

    /**
     * Get GUI test class name.
     * 
     * @return GUI test class name.
     */
    @Override
    protected String getTestClass() {
        return "oracle.oats.scripting.modules.formsFT.helper.test.FormWindow";
    }

    /**
     * Closes window.
     * 
     * @throws AbstractScriptException Script Exception.
     */
    @Parameters(ids = { })
    @DialogCaption(text = "%window.close.DialogCaptionText")
    @InsertDialog(name = "%window.close.InsertDialogName", treeOrder = 10)
    @TreeText(text = "%window.close.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void close() throws AbstractScriptException {
        doReplay("close", null);
    }

    /**
     * Selects specified menu.
     * 
     * @param menu menu string, for example "File->New".
     * @throws AbstractScriptException Script Exception.
     */
    @Parameters(ids = { "menu" })
    @DialogCaption(text = "%window.selectMenu.DialogCaptionText")
    @InsertDialog(name = "%window.selectMenu.InsertDialogName", treeOrder = 20)
    @TreeText(text = "%window.selectMenu.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectMenu(String menu) throws AbstractScriptException {
    	selectMenuAsync(menu, true);
    }

    
    
    /**
     * Selects specified menu with Async.
     * 
     * @param menu menu string, for example "File->New".
     * @param async flag passed to the replay as "sync"
     * @throws AbstractScriptException Script Exception.
     */
    @Parameters(ids = { "menu", "async" })
    @DialogCaption(text = "%window.selectMenu.DialogCaptionText_1")
    @InsertDialog(name = "%window.selectMenu.InsertDialogName_1", treeOrder = 20)
    @TreeText(text = "%window.selectMenu.TreeTextText_1")
    @TreeIcon(icon = "icons/mouse.gif")
    public void selectMenuAsync(String menu, boolean async) throws AbstractScriptException {
        String m = transform(menu);
        doReplay("selectMenu", new AbstractFunctionalTestObject.Argument[] {
                new AbstractFunctionalTestObject.Argument("menu", m),
                new AbstractFunctionalTestObject.Argument("sync", async) });
    }
    
    /**
     * Selects toolbar button by specified value (tip) string.
     * 
     * @param value tip string, for example "Save Data".
     * @throws AbstractScriptException Script Exception.
     */
    @Parameters(ids = { "value" })
    @DialogCaption(text = "%window.clickToolBarButton.DialogCaptionText")
    @InsertDialog(name = "%window.clickToolBarButton.InsertDialogName", treeOrder = 30)
    @TreeText(text = "%window.clickToolBarButton.TreeTextText")
    @TreeIcon(icon = "icons/mouse.gif")
    public void clickToolBarButton(String value) throws AbstractScriptException {
        String v = transform(value);
        doReplay("clickToolBarButton", new AbstractFunctionalTestObject.Argument[] {
                new AbstractFunctionalTestObject.Argument("value", v) });
    }

    /**
     * Check if the specified menu item exists in window
     * 
     * @param menu menu string, ex. File->New
     * @return <true> exists; <false> does not exist
     * @throws AbstractScriptException Script Exception.
     */
    public boolean menuExists(String menu) throws AbstractScriptException {
        String rt = doReplay("menuExists", new AbstractFunctionalTestObject.Argument[] {
                new AbstractFunctionalTestObject.Argument("menu", menu) });
        return Boolean.valueOf(rt).booleanValue();
    }
    
    /**
     * Get the current state of the specified menu item (checked or unchecked) in window
     * 
     * @param menu menu string, ex. View->List Mode
     * @return <true> is checked; <false> is unchecked
     * @throws AbstractScriptException Script Exception.
     */
    public boolean getMenuState(String menu) throws AbstractScriptException {
        String rt = doReplay("getMenuState", new AbstractFunctionalTestObject.Argument[] {
                new AbstractFunctionalTestObject.Argument("menu", menu) });
        return Boolean.valueOf(rt).booleanValue();
    }
    
    /**
     * Check if the specified menu item is enabled in window
     * 
     * @param menu menu string, ex. View->List Mode
     * @return <true> enabled; <false> disabled
     * @throws AbstractScriptException Script Exception.
     */
    public boolean isMenuEnabled(String menu) throws AbstractScriptException {
        String rt = doReplay("isMenuEnabled", new AbstractFunctionalTestObject.Argument[] {
                new AbstractFunctionalTestObject.Argument("menu", menu) });
        return Boolean.valueOf(rt).booleanValue();
    }
    
}
