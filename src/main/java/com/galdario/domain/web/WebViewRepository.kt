package com.galdario.domain.web

/** The web pages the app opens, found under [webRepository]'s base address. */
class WebViewRepository(private val webRepository: WebRepository)
