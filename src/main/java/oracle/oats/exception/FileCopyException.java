package oracle.oats.exception;

public class FileCopyException extends Exception {

	private static final long serialVersionUID = 1L;

	public FileCopyException(String message) {
		super(message);
	}

	public FileCopyException(String message, Throwable cause) {
		super(message, cause);
	}

	public static FileCopyException createFileNotFoundException(String path) {
		return new FileCopyException("File not found: " + path);
	}

	public static FileCopyException createCopyFolderToSubfolderException(String source, String dest) {
		return new FileCopyException("Cannot copy folder " + source + " into its own subfolder " + dest);
	}

	public static FileCopyException createDestinationExistsException(String path) {
		return new FileCopyException("Destination exists: " + path);
	}

	public static FileCopyException createFailedToCreateSubfolderException(String path) {
		return new FileCopyException("Cannot create folder " + path);
	}
}
