/*
 * Script-facing service, exposed to scripts under the field name img, that builds ImageTarget
 * objects for the current virtual user. One desktop action device is created per service and
 * shared by every target it builds. setCurrentVUser must run before any target call, because it
 * stores the user each target is built with and hands that user's settings to the shared device.
 * The target overloads only fill defaults: omitted offsets and title are passed as null, and the
 * last constructor argument is always null.
 */
package oracle.oats.scripting.modules.image.api;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.annotations.LocalizationBundle;
import oracle.oats.scripting.modules.basic.api.annotations.MappedObjectClass;
import oracle.oats.scripting.modules.basic.api.annotations.ServiceFieldName;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.image.api.elements.ImageTarget;
import oracle.oats.scripting.modules.image.common.api.internal.IImageActionDevice;
import oracle.oats.scripting.modules.image.common.api.internal.ImageDesktopActionImpl;

@ServiceFieldName(name = "img")
@LocalizationBundle(id = ImageApiPlugin.PLUGIN_ID)
public class ImageService 
implements IScriptService
{
	private IteratingVUser m_vu;
	private IImageActionDevice m_imageActionImpl;
	
	public ImageService()
	{
		m_imageActionImpl = new ImageDesktopActionImpl();
	}
	
	@Override
	public void setCurrentVUser(IteratingVUser vu) 
	{
		vu.scriptPackage.getScriptPath();
		m_vu = vu;

		// The settings are handed over on every user change, so targets built afterwards use the
		// new user's settings.
		m_imageActionImpl.setSettings(m_vu.settings);
	}

	@Override
	public IteratingVUser getCurrentVUSer() 
	{
		return m_vu;
	}

	public ImageTarget target(String imageName, Double threshold) throws AbstractScriptException
	{
		return target(imageName, null, null, threshold);
	}
	
	public ImageTarget target(String imageName, Double threshold, String title) throws AbstractScriptException
	{
		return target(imageName, null, null, threshold, title);
	}

	@MappedObjectClass
	public ImageTarget target(String imageName, Integer offsetX, Integer offsetY, Double threshold) throws AbstractScriptException
	{
		return new ImageTarget(imageName, offsetX, offsetY, threshold, 
								m_vu, null, m_imageActionImpl, null);
	}
	
	public ImageTarget target(String imageName, Integer offsetX, Integer offsetY, Double threshold, String title) throws AbstractScriptException
	{
		return new ImageTarget(imageName, offsetX, offsetY, threshold, 
								m_vu, title, m_imageActionImpl, null);
	}
}
