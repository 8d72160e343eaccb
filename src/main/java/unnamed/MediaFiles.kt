package unnamed

import android.graphics.BitmapFactory
import java.io.File
import java.security.MessageDigest

/** Bytes of a file's head compared when looking for copies. */
private const val HEAD_BYTES = 64 * 1024

/** Below this variance of the Laplacian an image counts as blurry. */
private const val BLURRY_VARIANCE = 100.0

/** Whether a path relative to the storage root passes through a hidden (dot) folder or is a dot file. */
internal fun isHiddenPath(relative: String): Boolean =
    relative.split(File.separatorChar).any { it.startsWith(".") }

/** Whether a path relative to the storage root lies under DCIM, where the camera saves. */
internal fun isCameraPath(relative: String): Boolean =
    relative.split(File.separatorChar).firstOrNull().equals("DCIM", ignoreCase = true)

/**
 * Files that repeat an earlier one: equal length and equal head bytes. Of each set of copies the
 * oldest is kept out, the others are returned.
 */
internal fun findCopies(files: List<File>): Set<File> {
    val copies = HashSet<File>()
    files.filter { it.length() > 0 }.groupBy { it.length() }.values
        .filter { it.size > 1 }
        .forEach { sameLength ->
            sameLength.groupBy { headDigest(it) }.values
                .filter { it.size > 1 }
                .forEach { same -> copies.addAll(same.sortedWith(compareBy({ it.lastModified() }, { it.path })).drop(1)) }
        }
    return copies
}

private fun headDigest(file: File): String {
    val head = ByteArray(HEAD_BYTES)
    val read = file.inputStream().use { it.read(head) }
    val digest = MessageDigest.getInstance("MD5").digest(head.copyOf(maxOf(read, 0)))
    return digest.joinToString("") { "%02x".format(it) }
}

/** Decodes a small copy of the image and measures its edges; an undecodable file is not blurry. */
internal fun isBlurry(file: File): Boolean {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= 128 && bounds.outHeight / (sample * 2) >= 128) sample *= 2
    val options = BitmapFactory.Options().apply { inSampleSize = sample }
    val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it, null, options) } ?: return false
    val w = bitmap.width
    val h = bitmap.height
    if (w < 3 || h < 3) return false
    val pixels = IntArray(w * h)
    bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
    val gray = IntArray(pixels.size) {
        val p = pixels[it]
        ((p shr 16 and 0xff) * 299 + (p shr 8 and 0xff) * 587 + (p and 0xff) * 114) / 1000
    }
    var sum = 0.0
    var sumSq = 0.0
    var n = 0
    for (y in 1 until h - 1) {
        for (x in 1 until w - 1) {
            val i = y * w + x
            val lap = (4 * gray[i] - gray[i - 1] - gray[i + 1] - gray[i - w] - gray[i + w]).toDouble()
            sum += lap
            sumSq += lap * lap
            n++
        }
    }
    val mean = sum / n
    return sumSq / n - mean * mean < BLURRY_VARIANCE
}
