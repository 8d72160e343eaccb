package unnamed

/**
 * An expandable group: [header] with child rows added by [addChild], collapsed until expanded.
 */
open class ExpandableItemGroup(header: CheckableTreeItemRenderer) : TreeAdapter(header)
