/*
 * Builds, for each virtual user, a map from service class to the script service instance injected
 * into the script's annotated fields. createScriptServices scans the fields the script class
 * itself declares for the ScriptService annotation. For each one it reuses the instance held by
 * the nearest ancestor user if there is one; otherwise it creates a new instance and binds it to
 * this user. The instance is stored both in the field and in the map. If any injected service
 * matches a LoadTestServices entry, the user is marked as a load test under that class name.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import oracle.oats.scripting.modules.basic.api.IScriptService;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.ScriptService;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptServiceException;
import oracle.oats.scripting.modules.basic.api.internal.result.ResultReportEventListener;
import oracle.oats.jwgPro.PluginFramework;

public class ScriptServices{
	private Map<Class,IScriptService> m_scriptServices = new HashMap<Class,IScriptService>();
	
	@SuppressWarnings("rawtypes")
	public static void createScriptServices(IteratingVUser vu) throws ScriptServiceException{
		
	  // A result report listener is made only for a locally handled, non-inherited user whose
	  // settings allow reports, and it is not kept in any field here.
	  if ((vu.getController().isLocalHandler()) && (!vu.isInheritedVU()) && (!vu.settings.isNoReport())){
	    new ResultReportEventListener(vu);
	  }
	  
      // Replaces any earlier map on the user. Child users later find these instances through this
      // field when looking up their parents.
      vu.scriptServices = new ScriptServices();
      ScriptServices scriptServices = vu.scriptServices;
	  // getDeclaredFields skips fields inherited from superclasses, so annotated fields there
	  // receive no service.
	  Field[] fields = vu.getScript().getClass().getDeclaredFields();
	  String loadService = null;
	  for(Field f : fields){
		if(f.isAnnotationPresent(ScriptService.class)){
			Annotation[] annotations = f.getAnnotations();
			for(Annotation annotation : annotations){
				if(annotation.annotationType().equals(ScriptService.class)){
					Class serviceClass = f.getType();
					try{
						f.setAccessible(true);
						
						// reuse the service instance of a parent virtual user if one exists
						IScriptService parentService = getParentScriptService(vu, serviceClass);
						if (parentService != null) {
							f.set(vu.getScript(), parentService);
							scriptServices.put(serviceClass, parentService);
							if(isLoadService(serviceClass)){
								loadService = serviceClass.getName();
							}
						}
						else {
						
						// Requires an accessible no-argument constructor; any failure is wrapped
						// below.
						PluginFramework.startModulePlugin(serviceClass);
						IScriptService newInstance = (IScriptService)serviceClass.newInstance();
						newInstance.setCurrentVUser(vu);
						vu.logger.info(new StringBuilder("Initialized script service \"").append(newInstance.getClass().getName()).append("\"").toString());
						f.set(vu.getScript(), newInstance);
						scriptServices.put(serviceClass, newInstance);
						if(isLoadService(serviceClass)){
							loadService = serviceClass.getName();
						}
						}
						
					}
					catch(Throwable t){
						// ThreadDeath is rethrown unchanged so a stopped thread is not disguised.
						// Any other error becomes a ScriptServiceException naming the class and
						// stops the scan of the remaining fields.
						if(t instanceof ThreadDeath){
							throw (ThreadDeath)t;
						}
						else{
							throw ScriptServiceException.createFailedToCreateScriptService(serviceClass.getName(),t);
						}
					}
				}
			}
		}
	  }
	  // If several load services are injected, the one seen last in field order is used.
	  if(loadService != null){
		  vu.setLoadTest(loadService);
	  }
	  
	}
	
	private static boolean isLoadService(Class serviceClass){
		try{
			// valueOf throws IllegalArgumentException when the simple name is not a constant, and
			// the catch below turns that into false.
			LoadTestServices srvc = LoadTestServices.valueOf(serviceClass.getSimpleName());
			if(srvc == null ){
				return false;
			}
			
			// A matching simple name is not enough: the full class name must equal the entry's
			// service name, so a same-named class from another package is not counted.
			return srvc.getServiceName().equals(serviceClass.getName());
		}
		catch(IllegalArgumentException e){
			return false;
		}
		
				
	}
	
	@SuppressWarnings("rawtypes")
	private void put(Class scriptServiceClass,IScriptService scriptServiceInstance) throws ScriptServiceException{
		m_scriptServices.put(scriptServiceClass, scriptServiceInstance);
	}
	
	@SuppressWarnings("rawtypes")
	public IScriptService get(Class scriptServiceClass){
		return m_scriptServices.get(scriptServiceClass);
	}
	
	public Map<Class,IScriptService> getScriptServices(){
		return m_scriptServices;
	}
	
	@SuppressWarnings("rawtypes")
    private static IScriptService getParentScriptService(IteratingVUser vu, Class serviceClass) {
	  IScriptService parentSrvc = null;
      ScriptServices parentScriptServices = null; 
	  // Walks up through every ancestor, skipping those with no map, and returns the nearest
	  // instance found. Each parent must be an IteratingVUser, or the cast fails.
	  IteratingVUser parentVuser = (IteratingVUser) vu.getParentUser();
	  while(parentVuser != null) {
	    parentScriptServices = parentVuser.scriptServices;
	    if (parentScriptServices != null) {
            parentSrvc = parentScriptServices.get(serviceClass);
            if (parentSrvc != null) {
              return parentSrvc;
            }
	    }
        parentVuser = (IteratingVUser) parentVuser.getParentUser(); 	    
	  }
	  return null;
	}
}
