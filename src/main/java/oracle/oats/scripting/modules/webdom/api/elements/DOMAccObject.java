/*
 * Gives an accessibility object in the web DOM typed accessors for its descendants. Each accessor
 * builds one full path by transforming this object's own path and the given child path and joining
 * them. It then asks the internal WebDOM service for a test object of the wanted class at that
 * path and casts the result to that class. No state is kept beyond what DOMElement holds. The
 * parent path is read and transformed again on every call, so a changed getPath() shows up in the
 * next lookup.
 */
package oracle.oats.scripting.modules.webdom.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccButton;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccCheckBox;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccComboBox;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccElement;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccListBox;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccMenu;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccRadioButton;
import oracle.oats.scripting.modules.webdom.api.elements.accessibilityElements.AccTextBox;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

/**
 * DOMAccObject
 * <br>'Accessibility Object' is a class which represents an accessibility object in a
 * web DOM. It gives access to accessibility sub elements found by their path
 * relative to this object.
 */
@UIObjectName(name = "%accObject.uiObjectName")
public class DOMAccObject extends DOMElement {

    private static final long serialVersionUID = 1L;
    /**
     * Instantiates a new DOMAccObject object.
     * @categoryInternal DOMAccObject
     * @param internalService the internal service
     * @param node the node
     * @param path the path
     * @param recId the recordable id
     */
    public DOMAccObject(IBrowserHelperService internalService, DOMNode node, String path, Integer recId) {
        // All state is held by DOMElement; this class adds only path-based lookups.
        super(internalService, node, path, recId);
    }

    /**
     * element
     * Get a subelement test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccElement element(String path) throws AbstractScriptException {
        // The class name passed selects the kind of object looked up, and the cast ties the result
        // to that same class, so a returned object of any other type would raise
        // ClassCastException. The third argument is always null in these accessors.
        AccElement accEle = (AccElement) getInternalWebDOMService().findDOMTestObject(AccElement.class.getName(), getTransformedFullPath(path), null);
        return accEle;
    }

    /**
     * button
     * Get a subbutton test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccButton button(String path) throws AbstractScriptException {
        // Same lookup as element, but for AccButton; the path is combined with this object's path,
        // not used as given.
        AccButton accButton = (AccButton) getInternalWebDOMService().findDOMTestObject(AccButton.class.getName(), getTransformedFullPath(path), null);
        return accButton;
    }

    /**
     * radioButton
     * Get a subradioButton test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccRadioButton radioButton(String path) throws AbstractScriptException {
        AccRadioButton rb = (AccRadioButton) getInternalWebDOMService().findDOMTestObject(AccRadioButton.class.getName(), getTransformedFullPath(path), null);
        return rb;
    }

    /**
     * checkBox
     * Get a subcheckBox test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccCheckBox checkBox(String path) throws AbstractScriptException {
        // Each typed accessor differs only in the class name handed to the service and the cast
        // applied, so a new kind needs both to name the same class.
        AccCheckBox cb = (AccCheckBox) getInternalWebDOMService().findDOMTestObject(AccCheckBox.class.getName(), getTransformedFullPath(path), null);
        return cb;
    }

    /**
     * textBox
     * Get a subtextBox test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccTextBox textBox(String path) throws AbstractScriptException {
        AccTextBox text = (AccTextBox) getInternalWebDOMService().findDOMTestObject(AccTextBox.class.getName(), getTransformedFullPath(path), null);
        return text;
    }

    /**
     * comboBox
     * Get a subcomboBox test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccComboBox comboBox(String path) throws AbstractScriptException {
        // As in the other accessors, the caller receives exactly what the service returned, after
        // the cast.
        AccComboBox comboBox = (AccComboBox) getInternalWebDOMService().findDOMTestObject(AccComboBox.class.getName(), getTransformedFullPath(path), null);
        return comboBox;
    }

    /**
     * listBox
     * Get a sublistBox test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccListBox listBox(String path) throws AbstractScriptException {
        AccListBox listBox = (AccListBox) getInternalWebDOMService().findDOMTestObject(AccListBox.class.getName(), getTransformedFullPath(path), null);
        return listBox;
    }

    /**
     * menu
     * Get a submenu test object by name
     * @param path
     *            sub path
     * @return the test object
     * @throws AbstractScriptException
     *             if no such test object be found
     * @categoryapi DOMAccObject
     */
    public AccMenu menu(String path) throws AbstractScriptException {
        // Any AbstractScriptException from transforming either path or from the lookup reaches the
        // caller unchanged.
        AccMenu menu = (AccMenu) getInternalWebDOMService().findDOMTestObject(AccMenu.class.getName(), getTransformedFullPath(path), null);
        return menu;
    }

    /**
     * Builds the absolute path used by every accessor: the transformed parent path followed
     * directly by the transformed child path. For example, if this object's path transforms to P
     * and childPath to C, the lookup path is PC. No separator is inserted here, so any needed one
     * must come from the transformed strings.
     */
    private String getTransformedFullPath(String childPath) throws AbstractScriptException {
        // get transformed parentpath.
        final String transformedParentPath = transform(getPath());
        // generate transformed childPath.
        final String transformedChildPath = transform(childPath);
        // String.valueOf and append both render a null transformed path as the text null rather
        // than throwing.
        return new StringBuilder(String.valueOf(transformedParentPath)).append(transformedChildPath).toString();
    }
}
