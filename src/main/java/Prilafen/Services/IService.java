/*
 * Declares an empty service interface and its type metadata. IServiceAttrib registers only the
 * type name, and ITestLibrary extends IService.
 */
package Prilafen.Services;

import clr.compiler.ITypeable;
import clr.compiler.TypeInfo;

public interface IService extends ITypeable
{
    long serialVersionUID = 13303790L;
    long versionSignature = 1592598101L;
    
    /**
     * Follows the same pattern as the other descriptors, but every method-registration override is
     * left empty.
     */
    class IServiceAttrib extends TypeInfo implements Cloneable
    {
        public static final long serialVersionUID = 13303790L;
        public static final long versionSignature = 1592598101L;
        public static final IServiceAttrib _INSTANCE = __CreateClass__0x00000000();
        
        public IServiceAttrib()
        {
        }
        
        @Override
        public void createMethodData()
        {
        
        }

        @Override
        public void createConstructorData()
        {
        
        }

        @Override
        public void createPropertyData()
        {
        
        }

        @Override
        public void createEventData()
        {
        
        }

        @Override
        public void createFieldData()
        {
        
        }

        @Override
        public void createTypeData()
        {
            // This is the only registration made for IService, because the interface declares no
            // methods beyond its two constants.
            addTypeData("Prilafen.Services.IService", "Framework", 161, null);
        
        }
        public IServiceAttrib(ITypeable onInstance)
        {
            super(onInstance);
        }

        public static IServiceAttrib __CreateClass__0x00000000()
        {
            return new IServiceAttrib();
        }
    }
}
