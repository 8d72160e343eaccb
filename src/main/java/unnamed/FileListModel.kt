package unnamed

/** What the file list screen (FLActivity) shows: a group's type, its title and its files. */
class FileListModel(val listType: Int, val title: String, val fileData: DataInterface)
