/*
 * Declares the contract for a service that opens a database, saves to it, and validates, plays
 * back or forwards authentication events, plus read-write access to an ActionCollection. The
 * nested TypeInfo subclass records each method with its return type in slot 0 and its arguments
 * from slot 1 on. It also wires the ActionCollection property to its getter and setter and records
 * the interface's type name. It registers no constructors, fields or events.
 */
package Prilafen.Services;

import Prilafen.DataObjects.Scripts.ActionCollection;
import Prilafen.DataObjects.Scripts.AuthenticationEvent;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

import system.ObjectRefWrapper;
import system.Reflection.ParameterInfo;

public abstract interface IAuthenticationManager extends IService, ITypeable {

    /**
     * Interface fields are implicitly public, static and final, so these act as shared constants
     * for every implementation.
     */
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;

    public void OpenDatabase();

    /**
     * exRet is an ObjectRefWrapper whose metadata entry names System.Exception as its type and
     * carries a nonzero flag that the plain forceToSave entry lacks.
     */
    public boolean SaveToDatabase(boolean forceToSave, ObjectRefWrapper exRet);

    /**
     * The metadata names this parameter authE, not eventToAdd, with type AuthenticationEvent, so
     * name-based lookups must use authE.
     */
    public void ValidateAuthenRecord(ObjectRefWrapper eventToAdd);

    /**
     * Here too the recorded parameter name is authE rather than events, and sucess keeps its
     * spelling in both places.
     */
    public void PlaybackAuthenRecord(AuthenticationEvent events, boolean sucess);

    public void ValidateAuthenToRemoteAgents(ObjectRefWrapper authE);

    public ActionCollection get_ActionCollection();

    public void set_ActionCollection(ActionCollection value);

    static public class IAuthenticationManagerAttrib extends TypeInfo implements Cloneable {

		public static final long serialVersionUID = 13303790L;
		public static final long versionSignature = 1592598101L;

		public static final IAuthenticationManagerAttrib _INSTANCE = __CreateClass__0x00000000();

		public void createMethodData() {

			ParameterInfo[] parameters = null;

			parameters= new ParameterInfo[1];

			addMethodData("OpenDatabase", null, 1478, 0, null, null, parameters);

			parameters= new ParameterInfo[3];

			// Slot 0 has no name and holds the System.Boolean return type; the arguments follow in
			// slots 1 and 2, each tagged with its position.
			parameters[0] = TypeInfo.createParameterInfo(null, "System.Boolean", 0, 0);
			parameters[1] = TypeInfo.createParameterInfo("forceToSave", "System.Boolean", 1, 0);
			parameters[2] = TypeInfo.createParameterInfo("exRet", "System.Exception", 2, 32770);
			addMethodData("SaveToDatabase", null, 1478, 0, null, null, parameters);

			parameters= new ParameterInfo[2];

			parameters[1] = TypeInfo.createParameterInfo("authE", "Prilafen.DataObjects.Scripts.AuthenticationEvent", 1, 32768);
			addMethodData("ValidateAuthenRecord", null, 1478, 0, null, null, parameters);

			parameters= new ParameterInfo[3];

			parameters[1] = TypeInfo.createParameterInfo("authE", "Prilafen.DataObjects.Scripts.AuthenticationEvent", 1, 0);
			parameters[2] = TypeInfo.createParameterInfo("sucess", "System.Boolean", 2, 0);
			addMethodData("PlaybackAuthenRecord", null, 1478, 0, null, null, parameters);

			parameters= new ParameterInfo[2];

			parameters[1] = TypeInfo.createParameterInfo("authE", "Prilafen.DataObjects.Scripts.AuthenticationEvent", 1, 32768);
			addMethodData("ValidateAuthenToRemoteAgents", null, 1478, 0, null, null, parameters);

			parameters= new ParameterInfo[1];

			parameters[0] = TypeInfo.createParameterInfo(null, "Prilafen.DataObjects.Scripts.ActionCollection", 0, 0);
			addMethodData("get_ActionCollection", null, 3526, 0, null, null, parameters);

			parameters= new ParameterInfo[2];

			parameters[1] = TypeInfo.createParameterInfo("value", "Prilafen.DataObjects.Scripts.ActionCollection", 1, 0);
			addMethodData("set_ActionCollection", null, 3526, 0, null, null, parameters);

		}

		public void createConstructorData() {

		}

		public void createPropertyData() {

			// Links the ActionCollection property to both accessors, so the metadata shows it as
			// readable and writable.
			addPropertyData("ActionCollection", "Prilafen.DataObjects.Scripts.ActionCollection", 0, "get_ActionCollection", "set_ActionCollection", null, null);

		}

		public void createEventData() {

		}

		public void createFieldData() {

		}

		public void createTypeData() {

			addTypeData("Prilafen.Services.IAuthenticationManager", "Framework", 161, null);

		}

		public IAuthenticationManagerAttrib(ITypeable typeable) {
			super(typeable);
		}

		public IAuthenticationManagerAttrib() {
		}

		public static IAuthenticationManagerAttrib __CreateClass__0x00000000() {
			return new IAuthenticationManagerAttrib();
		}

    }

}
