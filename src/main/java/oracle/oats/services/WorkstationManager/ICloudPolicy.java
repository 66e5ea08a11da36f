/*
 * Describes one cloud rule as three enum settings (a measured quantity, a comparison and an
 * action) plus a double rule value, each with a getter and a setter.
 */
package oracle.oats.services.WorkstationManager;

public interface ICloudPolicy {
	public enum RuleType {
		none, SystemCpu, SystemMemory;
	}
	
	public enum RuleCompare {
		greaterThanOrEqual, lessThanOrEqual;
	}
	public enum RuleAction {
		none, addAgentMachine;
	}
	public RuleType getRuleType();
	public void setRuleType(RuleType type);
	public RuleCompare getRuleCompare();
	public void setRuleCompare(RuleCompare compare);
	public RuleAction getRuleAction();
	public void setRuleAction(RuleAction action);
	public double getRuleValue();
	public void setRuleValue(double value);

}
