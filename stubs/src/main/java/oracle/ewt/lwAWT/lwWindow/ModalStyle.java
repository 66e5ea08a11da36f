// Stand-in for oracle.ewt.lwAWT.lwWindow.ModalStyle, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.lwAWT.lwWindow;

/** How a modal LWWindow blocks the windows beside it; the host hands a style to LWWindow.setModalStyle. */
public abstract class ModalStyle
{
}
