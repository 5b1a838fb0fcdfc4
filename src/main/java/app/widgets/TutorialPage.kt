package app.widgets

/**
 * One tutorial page: an image, a title and a message, all resource ids.
 */
data class TutorialPage(val imageRes: Int, val titleRes: Int, val messageRes: Int)
