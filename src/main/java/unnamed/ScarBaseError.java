package unnamed;

import com.unity3d.scar.adapter.common.GMAEvent;

/** An ad error: its event, message and the arguments it was raised with. */
public abstract class ScarBaseError {
    public final GMAEvent code;
    public final String description;
    public final Object[] errorArguments;

    public ScarBaseError(GMAEvent code, String description, Object... errorArguments) {
        this.code = code;
        this.description = description;
        this.errorArguments = errorArguments;
    }

    public abstract String getDomain();
}
