package webpage

/** The site's pages a screen opens in the web view. */
enum class WebPage {
    /** The help pages (support and legal questions). */
    Help
}
