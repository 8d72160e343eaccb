package unnamed;

/** A junk scan's total: its size in bytes, that size as text, and its state. */
public class SdcardMainInfo {

    public long totalSize;
    public String sizeText = "";
    /** 1 once the scan has finished. */
    public int state = 1;

    public long junkSize() {
        return totalSize;
    }

    public int state() {
        return state;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setSizeText(String sizeText) {
        this.sizeText = sizeText;
    }
}
