package unnamed;

import android.view.View;

/**
 * The holder a renderer binds; its container view is the row view.
 */
public class RendererViewHolder extends BaseRendererViewHolder {

    public RendererViewHolder(View itemView) {
        super(itemView);
    }

    public View getContainerView() {
        return itemView;
    }
}
