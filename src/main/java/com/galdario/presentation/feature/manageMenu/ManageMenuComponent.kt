package com.galdario.presentation.feature.manageMenu

import com.galdario.presentation.feature.core.PresenterDependencies
import di.FragmentComponentImpl

/** The dispatchers of the manage menu's presenter. */
fun FragmentComponentImpl.dispatchers(): PresenterDependencies = dependencies()
