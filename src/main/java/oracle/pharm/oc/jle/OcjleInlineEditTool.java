package oracle.pharm.oc.jle;

import oracle.bali.jle.event.JLEEvent;
import oracle.bali.jle.tool.EventPassthroughTool;
import oracle.bali.jle.tool.InlineEditTool;

/**
 * InlineEditTool used by Ocjle.
 *
 */
public class OcjleInlineEditTool extends InlineEditTool {

  /**
   * Constructs the Ocjle ready InlineEditTool.
   *
   * @param p_eventPassthroughTool
   *            parent tool
   */
  public OcjleInlineEditTool( EventPassthroughTool p_eventPassthroughTool ) {
    super( p_eventPassthroughTool );
  }

  /**
   * Process mouse released event.
   */
  public void processMouseReleased( JLEEvent p_JLEEvent ) {
    super.processMouseReleased( p_JLEEvent );
  }
}
