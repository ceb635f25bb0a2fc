package loginapi

/** The Retrofit side of log in; service is assigned once the Retrofit instance is at hand. */
class LoginRemoteDataSource() {

    constructor(service: AuthenticationService) : this() {
        this.service = service
    }

    lateinit var service: AuthenticationService

    val api: AuthenticationService get() = service
}
