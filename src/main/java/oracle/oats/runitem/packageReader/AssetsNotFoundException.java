package oracle.oats.runitem.packageReader;

import oracle.oats.jagent.exception.ScriptPackageException;

/**
 * Wraps a ScriptPackageException as the cause with an empty message, so callers should read
 * details from getWrappedException rather than getMessage.
 */
public class AssetsNotFoundException extends PackageReaderException {
   private static final long serialVersionUID = 1L;

   /**
    * Constructs a new instance
    * @param wrappedException The wrapped exception
    */
   public AssetsNotFoundException(ScriptPackageException wrappedException) {
      super("", wrappedException);
   }
   
   /**
    * Returns the wrapped {@link ScriptPackageException}<br>
    * @return The wrapped {@link ScriptPackageException}
    */
   public ScriptPackageException getWrappedException() {
      // The cast always succeeds because the only constructor sets the cause to a
      // ScriptPackageException.
      return (ScriptPackageException)getCause();
   }
}
