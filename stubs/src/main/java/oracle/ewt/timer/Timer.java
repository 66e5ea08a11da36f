// Stand-in for oracle.ewt.timer.Timer, a class of the oracle.ewt UI toolkit (outside code, no Maven artifact).
// Built on AWT/Swing; only the members the project calls.
package oracle.ewt.timer;

public class Timer
{
}
