package oracle.oats.scripting.models;

/**
 * Abstraction to support cursor providers via Model Cursor
 */
public interface IModelCursorProvider
{
    /**
     * Get model cursor by its name
     * @param cursorName String cursor name
     * @return IModelCursor
     */
    IModelCursor getCursor(String cursorName);

    /**
     * Gets default model cursor.
     * @return IModelCursor default model cursor
     */
    IModelCursor getDefaultCursor();

    /**
     * Adds a cursor
     * @param name String cursor name
     * @param modelCursor IModelCursor model cursor
     */
    void addCursor(String name, IModelCursor modelCursor);

    /**
     * Removes the cursor by its name
     * @param cursorName String name of the cursor
     */
    void removeCursor(String cursorName);
}
