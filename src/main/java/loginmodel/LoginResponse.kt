package loginmodel

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** The answer to a log in: the member's API token and user id. */
@JsonIgnoreProperties(ignoreUnknown = true)
class LoginResponse @JsonCreator constructor(
    @param:JsonProperty("token") val token: String?,
    @param:JsonProperty("user_id") val userId: String?
)
