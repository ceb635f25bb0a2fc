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
}
