package Prilafen.DataObjects.Dom;

import Prilafen.DataObjects.Dom.DynamicContentLanguage.IVirtualMachine;
import Prilafen.DataObjects.Scripts.DomPath;
import Prilafen.DataObjects.Scripts.Script;
import Prilafen.Services.IParameterization;

import system.Collections.Specialized.StringCollection;
import system.Guid;

/**
 * The DOM of the pages a virtual user is playing back, as the source locators and dynamic content
 * code see it. The player hands it in; frames are named by the id of the script frame they play.
 */
public interface IDomLayer extends clr.compiler.ITypeable
{
    /** The script being played. */
    Script get_Script();

    /** The id of the virtual user, as parameterization names it. */
    Object get_VuId();

    IParameterization get_Parameterization();

    /** The machine that runs dynamic content code for this user. */
    IVirtualMachine get_VirtualMachine();

    IDomElement get_CurrentElement();

    void set_CurrentElement(IDomElement value);

    IDomFormElement get_CurrentForm();

    void set_CurrentForm(IDomFormElement value);

    /** The elements of the frame's page that path finds. */
    DomElementCollection Search(DomPath path, Guid frameId);

    /** The first element of the frame's page that path finds, or null. */
    IDomElement GetElement(DomPath path, Guid frameId);

    /**
     * The matchIndex-th match of regExp in the attribute of the element that path finds (the
     * whole attribute when regExp is null), or null.
     */
    String FindMatch(DomPath path, String attribute, String regExp, int matchIndex, Guid frameId);

    /** The URL the frame shows. */
    String FindUrl(Guid frameId);

    /** The address by which dynamic content code reaches an element that is in no frame. */
    int GetFloatingElementAddress(IDomElement element);

    /** A response header of the frame's page. */
    String GetHeader(String name, Guid frameId);

    /** All values of a response header of the frame's page. */
    StringCollection GetHeaders(String name, Guid frameId);

    /** A cookie set by a response that no frame showed. */
    String GetHangingCookie(String name);

    /** Releases the player's hold on the frame's page. */
    void DecrementReference(Guid frameId);

    /** Reports a message (id and arguments) to the user interface. */
    void FireMessage(int message, Object[] args);
}
