/*
 * Base class for recorded controller actions. It returns no file list by default. Its helpers walk
 * from the session manager to the WG session and then to the auto-pilot or VU manager, throwing
 * OperationFailedException at the first missing link. It also offers a deep copy through in-memory
 * serialization.
 */
package oracle.oats.client.controller.history;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import oracle.oats.client.controller.IController;
import oracle.oats.core.IAutoPilotSession;
import oracle.oats.core.IHistoricalSessionAction;
import oracle.oats.core.ISessionMgr;
import oracle.oats.core.IVUManager;
import oracle.oats.core.IWgSession;
import oracle.oats.exception.OperationFailedException;

public abstract class ControllerActionBase implements IHistoricalSessionAction
{
	public static final long serialVersionUID = 1L;

	/**
	 * A null default means the action needs no cached files; subclasses override it to list them.
	 */
	public List listNecessaryFiles()
	{
		return null;
	}

	protected IWgSession getWgSession(ISessionMgr session) throws OperationFailedException
	{
		if (session == null)
			throw new OperationFailedException("Cannot playback with null session manager.");

		IWgSession wgSession = session.getWgSession();
		if (wgSession == null)
			throw new OperationFailedException("Cannot playback a controller action without a WG Session.");

		return wgSession;
	}

	protected IController.IAutoPilot getAutoPilot(ISessionMgr session) throws OperationFailedException
	{
		// Goes through getWgSession first, so a null session manager or WG session fails with that
		// helper's message before the auto-pilot is checked.
		IAutoPilotSession autoPilot = getWgSession(session).getAutoPilot();
		if (autoPilot == null)
			throw new OperationFailedException("Cannot playback an auto-pilot action without an auto-pilot.");

		// The session hands back an IAutoPilotSession, so the cast to the controller's auto-pilot
		// type is made only after this check.
		if (!(autoPilot instanceof IController.IAutoPilot))
			throw new OperationFailedException("Invalid auto-pilot type: " + autoPilot.getClass().getName());

		return (IController.IAutoPilot) autoPilot;
	}

	protected IVUManager getVUManager(ISessionMgr session) throws OperationFailedException
	{
		IVUManager vuManager = getWgSession(session).getVUManager();
		if (vuManager == null)
			throw new OperationFailedException("Cannot playback a run control action without a vu manager.");

		return vuManager;
	}

	/**
	 * Every object reached from the argument must be Serializable; any failure returns null
	 * instead of throwing, so callers cannot tell a failed copy from a null input.
	 */
	protected Object copy(Serializable object)
	{
		try
		{
			if (object == null)
				return null;

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(object);
			ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bis);
			return ois.readObject();
		}
		catch (Exception e)
		{
			return null;
		}
	}

}
