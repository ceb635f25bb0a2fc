package com.galdario.data.login

import appsession.AppInfo
import loginapi.LoginRemoteDataSource

/** What doLogin needs: the remote data source and the brand of the app. */
interface LoginDataRepository {
    val service: LoginRemoteDataSource
    val config: AppInfo
}
