/*
 * Sorts every image file under a root into groups by relative path and content. Each file lands in
 * exactly one of the hidden, screenshot, camera, blurry or picture groups. Files in the set
 * findCopies returns are also added to similarGroup.
 */
package unnamed

import android.os.Environment
import java.io.File

/** The image scan's six groups. Similar copies are listed twice: in their own group and in similarGroup. */
class ImageScanResult {
    val pictureGroup = ImageScanGroup(17)
    val cameraGroup = ImageScanGroup(15)
    val screenshotGroup = ImageScanGroup(16)
    val blurryGroup = ImageScanGroup(19)
    val similarGroup = ImageScanGroup(18)
    val hiddenGroup = ImageScanGroup(20)

    companion object {
        val EXTENSIONS = setOf("jpg", "jpeg", "png", "webp", "gif", "bmp", "heic", "heif")

        /** Scans external storage; blocks, so call it off the UI thread. */
        @JvmStatic
        fun scan(): ImageScanResult = scan(Environment.getExternalStorageDirectory())

        @JvmStatic
        fun scan(root: File): ImageScanResult {
            val result = ImageScanResult()
            // Extensions match in lowercase, so IMG.JPG counts; the full list is built first so
            // findCopies receives all images.
            val images = root.walkTopDown().filter { it.isFile && it.extension.lowercase() in EXTENSIONS }.toList()
            val copies = findCopies(images)
            for (file in images) {
                val relative = file.relativeTo(root).path
                // The first matching rule wins: a screenshot inside a hidden folder goes to
                // hiddenGroup. The screenshot check ignores case, so Pictures/Screenshots/a.png
                // counts.
                val group = when {
                    isHiddenPath(relative) -> result.hiddenGroup
                    relative.contains("screenshot", ignoreCase = true) -> result.screenshotGroup
                    isCameraPath(relative) -> result.cameraGroup
                    isBlurry(file) -> result.blurryGroup
                    else -> result.pictureGroup
                }
                group.add(FileBean(file, group.type))
                if (file in copies) result.similarGroup.add(FileBean(file, result.similarGroup.type))
            }
            return result
        }
    }
}
