/*
 * Jackson ignores unknown fields here, and scaRequired defaults to false.
 */
package com.galdario.models

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ApolloErrorExtensions(
        var scaRequired: Boolean = false
)
