/*
 * Fills each field of the script's class that carries a FunctionLibrary annotation with the
 * library wrapper the virtual user holds as a special variable, keyed by the annotation's alias
 * and the field's declared type; a missing or unusable wrapper is reported as a
 * ScriptServiceException naming the library class.
 */
package oracle.oats.scripting.modules.basic.api.internal;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import oracle.oats.scripting.modules.basic.api.FunctionLibrary;
import oracle.oats.scripting.modules.basic.api.IteratingVUser;
import oracle.oats.scripting.modules.basic.api.exceptions.ScriptServiceException;

public class FuncLibraries {

	
	public static void createFunctionLibraries(IteratingVUser vu) throws ScriptServiceException {
		// Only fields declared on the script class itself are scanned; inherited fields are not
		// seen.
		Field[] fields = vu.getScript().getClass().getDeclaredFields();
		for(Field f:fields){
			if(f.isAnnotationPresent(FunctionLibrary.class)){
				Annotation[] annotations = f.getAnnotations();
				for(Annotation annotation:annotations){
					if(annotation.annotationType().equals(FunctionLibrary.class)){
						FunctionLibrary fl = (FunctionLibrary) annotation;
						String alias = fl.value();
						// Look up the wrapper and assign it to the field
						Class<?> libraryClass = f.getType();
						try {
							//TODO check class is implementing FunctionLibrary Interface
							f.setAccessible(true);
							// For alias "lib" on a field of type com.example.Util the key is
							// "script.lib.com.example.Util".
							String varName = "script."+alias+"."+libraryClass.getName();
							FuncLibraryWrapper lib = (FuncLibraryWrapper) 
									vu.getSpecialVariable(varName);
							if(lib==null){
									// This exception is caught below and wrapped, as is a
									// ClassCastException from a value that is not a
									// FuncLibraryWrapper.
									throw new RuntimeException("error creating function library \""+libraryClass.getName()+"\" for alias "+alias);
							}else{
								vu.logger.info("Initialized function library \""+libraryClass.getName()+"\" for alias "+alias);
								f.set(vu.getScript(),lib);
							}
						} catch (Throwable t) {
							// ThreadDeath passes through unwrapped so a stopped thread still ends.
							if(t instanceof ThreadDeath){
								throw (ThreadDeath)t;
							}
							throw ScriptServiceException.createFailedToCreateScriptService(libraryClass.getName(), t);
						}
					}
				}
				
			}
		}		
	}

}
