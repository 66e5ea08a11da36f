package oracle.oats.scripting.modules.enterpriseOne.api;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.AttachedDataService;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.enterpriseOne.api.elements.EOneGrid;
import oracle.oats.scripting.modules.enterpriseOne.api.internal.InternalEOneService;

/**
 * EnterpriseOne module's service. The methods in this class can be used by scripting users by declaring a variable
 * of type <code>EnterpriseOneService</code> with name 'eone'. The service provides vu with the enterpriseOne control
 * objects.
 * 
 */
@ServiceFieldName(name = "eone")
@AttachedDataService(name = "eone")
@LocalizationBundle(id = "oracle.oats.scripting.modules.enterpriseOne.api")
public class EnterpriseOneService implements IScriptService
{
	private IteratingVUser m_vu = null;
	private InternalEOneService m_internalService;

	@Deprecated
	public IteratingVUser getCurrentVUSer()
	{
		return m_vu;
	}

	/**
	 * The internal service is built only on the first call, while m_vu is still null; later calls
	 * reuse it and only pass the new virtual user along.
	 */
	public void setCurrentVUser(IteratingVUser vu)
	{
		if(this.m_vu == null)
		{
			this.m_internalService = new InternalEOneService(vu);
		}
		this.m_vu = vu;
		// Always runs, so the internal service follows the current virtual user even when it was
		// created for an earlier one.
		this.m_internalService.setCurrentVUser(vu);
	}

	/**
	 * Creates an EOne grid for the given path.
	 * 
	 * @param path
	 *            the grid path.
	 * @return an EOne grid
	 * @throws AbstractScriptException
	 */
	public EOneGrid grid(String path) throws AbstractScriptException
	{
		// A null recorder id means the grid is located by path alone.
		return grid(null, path);
	}

	/**
	 * Creates an EOne grid for the given recorder id and path.
	 * 
	 * @param recId
	 *            id of the control.
	 * @param path
	 *            the grid path.
	 * @return an EOne grid, or null if the created control did not match the path
	 * @throws AbstractScriptException
	 */
	@MappedObjectClass
	public EOneGrid grid(Integer recId, String path) throws AbstractScriptException
	{
		// A ClassCastException here means the control built for the path is not a grid; it is
		// logged as a warning and null is returned instead of failing the script.
		try
		{
			return new EOneGrid(m_internalService, null, path, recId);
		}
		catch(ClassCastException exc)
		{
			// Relies on setCurrentVUser having been called first; before that m_vu is null.
			m_vu.logger.warn("The created EnterpriseOne control did not match the path", exc);
			return null;
		}
	}
}
