/*
 * Maps each load-testing service to the fully qualified class name of its service class, as
 * returned by getServiceName.
 */
package oracle.oats.scripting.modules.basic.api.internal;

public enum LoadTestServices {
	HTTPService			 	("oracle.oats.scripting.modules.http.api.HTTPService"),
	AdfLoadService		("oracle.oats.scripting.modules.adfload.api.AdfLoadService"),
	SiebelService			("oracle.oats.scripting.modules.siebel.api.SiebelService"),
	FormsService			("oracle.oats.scripting.modules.formsLT.api.FormsService"),
	AmfService				("oracle.oats.scripting.modules.amfLT.api.AmfService"),
	WSService					("oracle.oats.scripting.modules.webService.api.WSService");
		
	/**
	 * Package-visible, so code in this package can also read the name without the getter.
	 */
	final String serviceName;
	
	private LoadTestServices(String longServiceName) {
		serviceName = longServiceName;
	}
	
	public String getServiceName() {
		return serviceName;
	}
}
