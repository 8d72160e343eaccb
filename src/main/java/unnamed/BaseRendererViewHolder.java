/*
 * Remembers the renderer it was last bound to, so a renderer can check that the holder still shows
 * it before touching its views.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A list view holder that knows which renderer it shows.
 */
public class BaseRendererViewHolder extends RecyclerView.ViewHolder {

    private BaseItemRenderer renderer;

    public BaseRendererViewHolder(View itemView) {
        super(itemView);
    }

    public BaseItemRenderer getRenderer() {
        return renderer;
    }

    public void bind(BaseItemRenderer renderer, int position) {
        this.renderer = renderer;
        // The field is set first, so the renderer sees itself as the owner while it binds; the
        // cast fails unless this holder is a RendererViewHolder.
        renderer.bindViewHolder((RendererViewHolder) this, position);
    }
}
