/*
 * Carries a load-and-save progress event: the input being read, a position and a total size, set
 * through package-private setters and read through the LSProgressEvent getters.
 */
package oracle.xdo.parser.v2;

import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSProgressEvent;

public class XMLLSProgressEvent extends XMLDOMEvent implements LSProgressEvent{

    int position=0;

    int totalSize=0;

/**
* The input stream that is currently being loaded (and parsed) by an
* <code>LSParser</code>.
*/
    LSInput inputStream;

    public XMLLSProgressEvent(String type){
        super(type);
    }

    /**
     * Uses the parser's progress event type, which is what XMLLSParser.dispatchEvent matches
     * against.
     */
    public XMLLSProgressEvent(){
        super(XMLLSParser.PROGRESS_EVENT);
    }

    public LSInput getInput(){
        return inputStream;
    }

    public int getPosition(){
        return position;
    }

    public int getTotalSize(){
        return totalSize;
    }

    void setPostion(int position){
        this.position=position;
    }

    void setTotalSize(int totalSize){
        this.totalSize=totalSize;
    }

    void setInputStream(LSInput input){
        this.inputStream=input;
    }
}
