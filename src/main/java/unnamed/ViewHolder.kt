package unnamed

typealias ViewHolder = RendererViewHolder
typealias ItemViewHolder = RendererViewHolder
typealias TreeViewHolder = RendererViewHolder
