/*
 * Carries a BlockScenariosException inside a RuntimeException and keeps it for getRootException.
 * The super() call sets no message or cause, so the wrapped exception is reachable only through
 * that getter.
 */
package oracle.oats.scripting.modules.blockScenarios.api.exceptions;

/**
 * A Wrapper Runtime exception for Scenario Block Exceptions.
 *
 */
public class BlockScenarioRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;
	private final BlockScenariosException m_rootException;

	public BlockScenarioRuntimeException(BlockScenariosException root)
	{
		super();
		this.m_rootException = root;
	}

	public BlockScenariosException getRootException()
	{
		return m_rootException;
	}
}
