/*
 * Holds a workpool Master and hands it back unchanged from getInternalThreadPool.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import oracle.oats.util.workpool.Master;

public class ThreadPool 
{
	private Master m_internalThreadPool;
	
	public ThreadPool(Master internalThreadPool) 
	{
		this.m_internalThreadPool = internalThreadPool;
	}
	
	public Master getInternalThreadPool()
	{
		return m_internalThreadPool;
	}
}
