/*
 * Declares the events for the referrals screen: a singleton for viewing it and, inside
 * Interactions, singletons for button clicks on it. None overrides properties, so each one's
 * bundle holds only its interaction and element names, and the name string is what tells the
 * events apart.
 */
package com.galdario.utils.tracking

class MyReferralsTracking {
    internal object MyReferralsScreen : ScreenEvent {
        override val interaction = ScreenInteraction.View
        override val element = ScreenElement.Screen
        override val name = "my_referrals_screen"
    }

    /**
     * Each object here is a Click on a Button, so only its name tells it apart from the others.
     */
    internal class Interactions {
        object GenerateLink : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "my_referrals_screen_generate_link"
        }

        object ShareLink : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "my_referrals_screen_share_link"
        }

        object SendEmail : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "my_referrals_screen_send_email"
        }

        object SendAnotherFreeBox : ScreenEvent {
            override val interaction = ScreenInteraction.Click
            override val element = ScreenElement.Button
            override val name = "my_referrals_screen_send_another_free_box"
        }
    }
}
