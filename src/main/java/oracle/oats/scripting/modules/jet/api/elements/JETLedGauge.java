/*
 * Exposes a LED gauge to scripts, adding its metric label to the gauge base's keyword attributes.
 */
package oracle.oats.scripting.modules.jet.api.elements;

import java.util.Map;

import oracle.oats.scripting.modules.basic.api.annotations.UIObjectName;
import oracle.oats.scripting.modules.webdom.common.api.internal.communication.IBrowserHelperService;
import oracle.oats.scripting.modules.webdom.common.api.internal.type.DOMNode;

@UIObjectName(name="%jet.ledGauge.uiObjectName")
public class JETLedGauge extends JETGaugeBase 
	{

		public JETLedGauge(IBrowserHelperService webDOMService, DOMNode node, String path, Integer recId)
		{
			super(webDOMService, node, path, recId);
		}
		
		public JETLedGauge()
		{
		} 
		
		//Getting attributes for keywords
		@Override
		protected Map<String, String> _getAttributes() throws Exception {

			Map<String, String> attributes = super.getAttributes();
			// The label is stored under the key "label"; if getMetricLabel throws, the exception
			// propagates out of _getAttributes.
			attributes.put("label", getMetricLabel());
			return attributes;
		}
		
		/**
		 * getMetricLabel method allows to get metric label from a LED gauge component.
		 *
		 */
		@Override
		public String getMetricLabel() throws Exception {

			return super.getMetricLabel();
		}
	}
