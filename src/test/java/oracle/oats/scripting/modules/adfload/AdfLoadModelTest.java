package oracle.oats.scripting.modules.adfload;

import static org.junit.jupiter.api.Assertions.*;

import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentModel;
import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentNode;
import oracle.oats.scripting.modules.adfload.api.internal.model.AdfComponentSearcher;

import org.junit.jupiter.api.Test;

/**
 * The component tree that ADF load variables are solved against, built from a page's component
 * script.
 */
class AdfLoadModelTest {

	@Test
	void componentsWithoutAttributesStaySeparateAndAChildFindsItsLaterParent() {
		AdfComponentModel model = new AdfComponentModel(
				"new AdfRichOutputText('r:t1'),new AdfRichOutputText('r:t2'),new AdfRichPanelBox('r'));");
		AdfComponentNode box = model.findComponentNodeByFullID("r");
		assertEquals("AdfRichPanelBox", box.getComponentType());
		assertEquals(1, model.getRootNode().getChildComponentNodes().size());
		assertSame(box, model.getRootNode().getChildComponentNodes().get(0));
		assertEquals(2, box.getChildComponentNodes().size());
		assertSame(box, model.findComponentNodeByFullID("r:t2").getParentNode());
	}

	@Test
	void anIdOnALeafBelowAnUnknownParentGivesAPathThatFindsIt() throws Exception {
		AdfComponentModel model = new AdfComponentModel("new AdfRichPanelBox('p'),new AdfRichOutputText('p:r:t1'));");
		String xpath = AdfComponentSearcher.searchAdfAttributeWithKeyword(model.getRootNode(), "t1", false);
		assertNotNull(xpath);
		assertEquals("t1", AdfComponentSearcher.solveValueWithXPath(model.getRootNode(), xpath));
	}
}
