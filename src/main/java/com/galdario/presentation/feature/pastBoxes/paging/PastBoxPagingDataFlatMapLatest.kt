package com.galdario.presentation.feature.pastBoxes.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import pastboxes.PastBoxMinusRemoteSource

// Starts a fresh pager of past boxes every time the upstream flow emits.
@OptIn(ExperimentalCoroutinesApi::class)
internal fun <T> Flow<T>.pastBoxPages(
    source: PastBoxMinusRemoteSource,
) = flatMapLatest {
    // flatMapLatest cancels the previous pager's flow on each upstream emission, so only the
    // newest pager's pages are collected.
    Pager(
        config = PagingConfig(
            pageSize = 3,
            enablePlaceholders = false,
        ),
        pagingSourceFactory = { source.pagingSource }
    ).flow
}
