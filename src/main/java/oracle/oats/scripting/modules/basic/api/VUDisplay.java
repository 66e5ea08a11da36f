package oracle.oats.scripting.modules.basic.api;

import java.util.List;

import oracle.oats.pro.IVUDisplayLogger;

/**
 * Every method is a no-op. isShouldLogVUDisplay() always returns false, so callers that guard
 * logging with it never log anything.
 */
public class VUDisplay {

    /**
     * Neither argument is stored. Later calls to setSettings() also discard their settings.
     */
    public VUDisplay(IVUDisplayLogger fVULogger, VUserSettings settings) {
        //do nothing
    }

    public void log(VUDisplayRecord vuDisplayRecord) {
       //do nothing
    }

    public void logException(Exception e) {
        //do nothing
        
    }

    public void logException(Exception e, String description) {
        //do nothing
        
    }

    public void log(List<VUDisplayRecord> vudrs) {
        //do nothing
        
    }

    public void setDefaultContents(String contents) {
        //do nothing
        
    }

    public void setDefaultContentType(String contentType) {
        //do nothing
        
    }

    public void setDefaultDatabankDescription(String databankDescription) {
        //do nothing
        
    }

    public void setDefaultError(String error) {
        //do nothing
        
    }

    public void setDefaultIterationNumber(String iterationNumber) {
        //do nothing
        
    }

    public void setDefaultPostdata(String postdata) {
        //do nothing
        
    }

    public void setDefaultRequestHeader(String requestHeader) {
        //do nothing
        
    }

    public void setDefaultResponseHeader(String responseHeader) {
        //do nothing
        
    }

    public void setDefaultVUserId(String VUserId) {
        //do nothing
        
    }

    public void setDefaultTitle(String title) {
        //do nothing
        
    }

    public void setDefaultUrl(String url) {
        //do nothing
        
    }

    /**
     * Always false, whatever value logVUDisplayAlways has.
     */
    public boolean isShouldLogVUDisplay(boolean logVUDisplayAlways) {
        return false;
    }

    public void setSettings(VUserSettings settings) {
        //do nothing
    }
    
}
