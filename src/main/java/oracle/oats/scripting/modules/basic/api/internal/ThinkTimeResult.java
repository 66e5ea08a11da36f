/*
 * Holds two mutable ints, the requested and the actual think time, set through the constructor or
 * the setters.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.jagent.results.IThinkTimeResult;

/**
 * Holds a requested think time together with the think time actually applied.
 *
 */
public class ThinkTimeResult implements IThinkTimeResult
{
	private int thinkTime;
	private int actualThinkTime;
	
	public int getThinkTime()
	{
		return thinkTime;
	}
	
	public void setThinkTime(int thinkTime)
	{
		this.thinkTime = thinkTime;
	}
	
	public int getActualThinkTime()
	{
		return actualThinkTime;
	}
	
	public void setActualThinkTime(int actualThinkTime)
	{
		this.actualThinkTime = actualThinkTime;
	}
	
	/**
	 * The constructor goes through the setters, so a subclass overriding them also affects
	 * construction.
	 */
	public ThinkTimeResult(int thinkTime, int actualThinkTime)
	{
		setThinkTime(thinkTime);
		setActualThinkTime(actualThinkTime);
	}
}
