package common.app.comic.module.shared.util

object StringUtils {
    // The app ships its strings in its own language, so the text comes back as it is given.
    fun localize(text: String, tag: String): String = text
}
