/*
 * Generic element wrapper with no members of its own; all its behaviour comes from
 * AbstractSiebelFTElement, which receives the owning service, framework value and object id.
 */
package oracle.oats.scripting.modules.siebelFT.api.cas;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.basic.api.annotations.UserData;
import oracle.oats.scripting.modules.siebelFT.api.SiebelFTService;

@UserData(data = "")
@UIObjectName(name = "%element.uiObjectName")
public class Element extends AbstractSiebelFTElement {

	public Element(SiebelFTService Owner, int framework, String ObjectUid) {
		super(Owner, framework, ObjectUid);
	}


}
