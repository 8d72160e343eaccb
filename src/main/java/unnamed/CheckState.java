package unnamed;

/**
 * The checked and enabled flags a tree row shows and toggles; scan results extend it.
 */
public class CheckState {

    public boolean checked;
    public boolean enabled = true;

    public CheckState() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
