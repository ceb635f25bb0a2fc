package debuglogincontract

interface DebugLoginActions {

    /** Signs in with an API token and user id taken from another device or tool. */
    fun doLogin(token: String, userId: String)
}
