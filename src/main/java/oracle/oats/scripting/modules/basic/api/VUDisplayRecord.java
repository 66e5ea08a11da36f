package oracle.oats.scripting.modules.basic.api;

/**
 * USE FOR DATABANK ONLY (Not supported for any other uses) <br>
 * Information for display to user in custom dialog after VUser completes reading databank rows.
 */
@Deprecated
public class VUDisplayRecord {

    /**
     * Every getter returns null, 0 or false, and every setter discards its argument. Values set
     * here can never be read back.
     */
    public String getError() {
        //do nothing
        return null;
    }

    
    public void setError(String error) {
        //do nothing
        
    }
    
    public String getPostdata() {
        //do nothing
        return null;
    }

    
    public void setPostdata(String postdata) {
        //do nothing
        
    }

    
    public String getRequestHeader() {
        //do nothing
        return null;
    }

    
    public void setRequestHeader(String requestHeader) {
        //do nothing
        
    }

    public String getResponseHeader() {
        //do nothing
        return null;
    }

    
    public void setResponseHeader(String responseHeader) {
        //do nothing
        
    }

    
    public String getTitle() {
        //do nothing
        return null;
    }

    
    public void setTitle(String title) {
        //do nothing
        
    }

    
    public String getUrl() {
        //do nothing
        return null;
    }

    
    public void setUrl(String url) {
        //do nothing
        
    }


    @Deprecated
    public String getIterationNumber() {
        //do nothing
        return null;
    }

    
    @Deprecated
    public void setIterationNumber(String iterationNumber) {
        //do nothing
        
    }


    
    @Deprecated
    public String getVUserId() {
        //do nothing
        return null;
    }

    
    @Deprecated
    public void setVUserId(String vUserId) {
        //do nothing
        
    }

    
    public String getDatabankDescription() {
        //do nothing
        return null;
    }

    
    public void setDatabankDescription(String databankDescription) {
        //do nothing
        
    }

    public String getContents() {
        //do nothing
        return null;
    }

    
    public void setContents(String contents) {
        //do nothing
        
    }

    /**
     * Returns null, not an empty array, so callers must check for null before reading the length.
     */
    public byte[] getContentBytes() {
        //do nothing
        return null;
    }

    
    public void setContentBytes(byte[] contentBytes) {
        //do nothing
        
    }

    public String getContentType() {
        //do nothing
        return null;
    }

    
    public void setContentType(String contentType) {
        //do nothing
        
    }
    
    /**
     * Always 0, whatever was passed to setStartedTime().
     */
    public long getStartedTime() {
        //do nothing
        return 0;
    }

    
    public void setStartedTime(long startedTime) {
        //do nothing
        
    }

    public boolean getIsIncludesContents() {
        //do nothing
        return false;
    }

    public void setIsIncludesContents(boolean isIncludesContents) {
        //do nothing
        
    }

}
