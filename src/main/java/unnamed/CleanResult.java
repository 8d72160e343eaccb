package unnamed;

/**
 * The total a junk scan found.
 */
public class CleanResult extends SdcardMainInfo {
}
