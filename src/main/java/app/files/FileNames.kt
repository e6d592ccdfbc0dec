package app.files

import java.io.File

/**
 * 返回文件的扩展名（不含点），没有扩展名时返回空字符串。  <br></br>
 * Returns the extension of this file (without the dot),
 * or an empty string if it has none.
 */
fun File.extension(): String {
    // Splits at the last dot, so "a.tar.gz" gives "gz"; no dot gives empty.
    return name.substringAfterLast('.', "")
}
