package loginmodel

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The answer to a token request: a token for calls made before log in. */
@JsonIgnoreProperties(ignoreUnknown = true)
class AnonymousToken @JsonCreator constructor(@param:JsonProperty("token") private val token: String?) {
    fun token(): String? = token
}
