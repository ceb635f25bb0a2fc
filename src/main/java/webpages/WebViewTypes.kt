package webpages

/** The site's pages a web view opens; [path] under the base address ({incentive_id} is filled in by the caller). */
enum class WebViewTypes(val path: String, val requiresAuth: Boolean) {
    HELP("help", false),
    REWARDS("rewards", true),
    INCENTIVE("rewards/{incentive_id}", true)
}
