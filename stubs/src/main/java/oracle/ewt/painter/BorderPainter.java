// Stand-in for oracle.ewt.painter.BorderPainter, a type of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.painter;

/** A painter that draws a border around what it wraps (see AbstractBorderPainter). */
public interface BorderPainter extends Painter
{
}
