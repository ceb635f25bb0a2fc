package com.galdario.analytics.core

/**
 * The config is encoded only when this is invoked, not when it is created.
 */
internal class AnalyticsConfig1(@JvmField val config: AnalyticsConfig): () -> Any {
    
    override fun invoke(): Any {
        // Encode the config with its serializer and return the encoder's result
        val encoder: sa.a_2.c_2 = sa.a_2.b_2(sa.a_2.b)
        encoder.q(AnalyticsConfig.serializer(), config)
        return encoder.c
    }
}
