// Stand-in for the monitoring agent SDK (fetchlets); the agent is not part of this program.
package oracle.sysman.emSDK.agent;

/** The monitored target a metric is collected for. */
public class TargetID {
}
