/*
 * Represents the top-level application element as a Box, so it inherits the box direction and
 * alignment getters. It adds only url, read as a string property, and the constructor just
 * forwards service, record id and path.
 */
package oracle.oats.scripting.modules.flexFT.api.elements;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.basic.api.exceptions.AbstractScriptException;
import oracle.oats.scripting.modules.flexFT.api.FlexFTService;

@UserData(data = "FlexApplication")
@UIObjectName(name = "%application.uiObjectName")
public class Application extends Box {

	public Application(FlexFTService service, int recid, String path) {
		super(service, recid, path);
	}

	public String getUrl() throws AbstractScriptException {
		return getProperty("url");
	}
}
