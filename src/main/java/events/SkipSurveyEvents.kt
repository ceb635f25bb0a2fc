/*
 * Defines three analytics events for the skip reason survey, each in the SkipSurvey category with
 * its own pair of strings.
 */
package events

import analytics.AnalyticsEvent

/** The skip survey's analytics events. */
object SkipSurveyEvents {
    /**
     * Logged when the member steps back out of the survey.
     */
    val SURVEY_CLOSED = AnalyticsEvent(
        mapOf("category" to "SkipSurvey"), "User steps back in the Skip Reason Survey", "skip_reasons_back"
    )
    val SURVEY_INTRO_SHOWN = AnalyticsEvent(
        mapOf("category" to "SkipSurvey"), "Skip Reason Survey intro is shown", "skip_reasons_intro"
    )
    val REASONS_REQUESTED = AnalyticsEvent(
        mapOf("category" to "SkipSurvey"), "Skip Reason Survey reasons are requested", "skip_reasons_requested"
    )
}
