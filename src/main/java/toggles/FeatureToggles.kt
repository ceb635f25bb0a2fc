package toggles

/**
 * The app's feature toggles. Each is off unless a source in [registry] turns it on; the remote
 * config's source is added at startup (FeatureToggleInitializer), so a toggle read before then
 * (e.g. in Application.attachBaseContext) has its default.
 */
object FeatureToggles {

    val registry = ToggleRegistry()

    /** Translations are read from the over-the-air translations store rather than the app. */
    val translationsBack = FeatureToggle("translations_back", false, registry)

    /** The splash screen waits for the configuration stream, which also tracks localization. */
    val trackLocalizationWithStartup =
        FeatureToggle("track_localization_with_startup", false, registry)

    /** Support offers a complaint form about the member's order. */
    val supportComplaint = FeatureToggle("support_complaint", true, registry)

    /** Support offers the live chat. */
    val supportLiveChat = FeatureToggle("support_live_chat", false, registry)

    /** Support offers a call back. */
    val supportCallMe = FeatureToggle("support_call_me", false, registry)

    /** The bonus program's rating flow (with the log in update below, the recipe details use its graph). */
    val showSomethingForBonusProgram = FeatureToggle("show_bonus_program", false, registry)

    /** The recipe rating with the updated log in. */
    val showSomethingForRecipeRatingAndLoginUpdate =
        FeatureToggle("show_recipe_rating_and_login_update", false, registry)

    /** The order frequency screen leaves out the every-four-weeks option. */
    val hideFourWeeksOption = FeatureToggle("hide_four_weeks_option", false, registry)

    /** The account tab lists recipe preferences (otherwise the taste profile web page). */
    val recipePreferences = FeatureToggle("recipe_preferences", true, registry)

    /** The account tab's recipe preferences row may be highlighted, as the remote value says. */
    val recipePreferencesHighlight = FeatureToggle("recipe_preferences_highlight", false, registry)

    /** The remote value: highlight the recipe preferences row. */
    val recipePreferencesHighlightRemote = FeatureToggle("recipe_preferences_highlight_remote", true, registry)

    /** An order's status comes with its title, description and reason (statusDetails). */
    val ORDER_STATUS_DETAILS = FeatureToggle("order_status_details", false, registry)

    /** The paused member's weeks carry their own paused text, instead of the upcoming tab's pause banner. */
    val pausedTextEnabled = FeatureToggle("paused_text_enabled", false, registry)

    /** The upcoming order's rewards and reactivation banners of a paused member in their new place. */
    val upcomingBanners = FeatureToggle("upcoming_banners", true, registry)

    /** An add-on opens its details screen (with newAddOnDetailsToggle, the Compose one) rather than the legacy one. */
    val addOnDetailsToggle = FeatureToggle("add_on_details", true, registry)

    /** The add-on details screen in Compose. */
    val newAddOnDetailsToggle = FeatureToggle("new_add_on_details", true, registry)

    /** An upcoming order's summary in its new form rather than the legacy one. */
    val newSkipDetailsToggle = FeatureToggle("new_skip_details", true, registry)

    /** The product picker offers a recipe's variants from its card. */
    val NEW_STATE_WEEK_SELECTOR = FeatureToggle("new_state_week_selector", true, registry)

    /** The current box's title is its status's own name rather than the app's label. */
    val STATUS_NAME_FROM_ORDER = FeatureToggle("status_name_from_order", false, registry)

    /** The two switches of the current box tab's rating prompt; it shows only with both on. */
    val SHOW_PROMPT_A = FeatureToggle("show_prompt_a", false, registry)
    val SHOW_PROMPT_B = FeatureToggle("show_prompt_b", false, registry)
}
