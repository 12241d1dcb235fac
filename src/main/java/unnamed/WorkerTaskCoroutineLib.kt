/*
 * Holds five independent suspend steps that do not call one another. ResponseValidationTask works
 * on one HTTP response. It lets skipped calls, statuses below 300 and already-validated calls
 * pass. Otherwise it marks a saved copy of the call as validated, reads its body and throws an
 * error chosen by status range. SingleCallTask and RolloutTask write changed items back to their
 * store. FavoriteViewTask and DataRefreshTask launch numbered steps in the caller's scope and
 * await all their results together.
 */
package unnamed

// Members of WorkerTaskCoroutine.kt that nothing in the build reaches, moved here as they stood:
// Ktor's default response validation (library) and the saved-places steps (SingleCallTask,
// FavoriteViewTask, RolloutTask, DataRefreshTask). Out of the build (excluded-sources.txt).

internal suspend fun ResponseValidationTask(
    response: jr2,
) {
    if (!(response.clientCall().getAttributes().get(ClientAttributeKeys.EXPECT_SUCCESS) as Boolean)) {
        ResponseValidation.LOGGER.log(
            "Skipping default response validation for " + response.clientCall().request().getUrl()
        )
        return
    }
    val status: Int = response.statusInfo().code
    val call = response.clientCall()
    // Both 1xx and 2xx pass here, so a 204 returns without any body being read.
    if (status < 300) {
        return
    }
    val attributes = call.getAttributes()
    // The saved copy gets this key below, so a second pass over the same call stops here instead
    // of building a second exception.
    if (attributes.asMap().containsKey(ResponseValidation.VALIDATED_KEY)) {
        return
    }
    // The body text is read from the saved copy's response, and that same response is handed to
    // the exception.
    val savedCall = CallSaver.save(call)
    savedCall.getAttributes().put(ResponseValidation.VALIDATED_KEY, Unit)
    val savedResponse = savedCall.response()
    // A body that cannot be decoded still yields an exception, with placeholder text in place of
    // the body.
    val text = try {
        ResponseBodies.readText(savedResponse, Charsets.UTF_8)
    } catch (e: DecodingException) {
        "<body failed decoding>"
    }
    // Statuses below 300 have already returned. For example, 302 gives kind 1, 404 gives kind 0
    // and 503 gives kind 2, while 600 and above fall to aj0.
    val exception: aj0 = if (status in 300 until 400) {
        HttpStatusError(savedResponse, text, 1)
    } else if (status in 400 until 500) {
        HttpStatusError(savedResponse, text, 0)
    } else if (status in 500 until 600) {
        HttpStatusError(savedResponse, text, 2)
    } else {
        aj0(savedResponse, text)
    }
    ResponseValidation.LOGGER.log(
        "Default response validation for " + response.clientCall().request().getUrl() + " failed with " + exception
    )
    throw exception
}

internal suspend fun CoroutineScope.SingleCallTask(
    cnt: Int,
    target: PlacesPickerHolder,
    selection: EntrySelection,
) {
    val entry = selection.entry
    // The new position is written to the selected entry before that entry is passed to the
    // repository.
    entry.position = cnt
    (target.repository as EntryRepository).update(entry)
}

internal suspend fun CoroutineScope.FavoriteViewTask(
    obj: PlacesPickerHolder,
    focusedIndex: Int,
): Any? {
    // The three launches share obj and focusedIndex and differ only in the last index (0, 1, 2).
    // The results are awaited as one list.
    return cla.awaitResults(
        ListUtils.of(
            CoroutineLauncher.launchAsync(
                this,
                null,
                ViewNodeKey(obj, focusedIndex, null, 0),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                ViewNodeKey(obj, focusedIndex, null, 1),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                ViewNodeKey(obj, focusedIndex, null, 2),
                3
            )
        )
    )
}

internal suspend fun CoroutineScope.RolloutTask(
    obj: RefreshController,
    focusedIndex: Int,
) {
    // Only selected items take focusedIndex, and each one is written back to the store on its own.
    for (wobject in obj.itemStore.items()) {
        if (wobject.selected) {
            wobject.index = focusedIndex
            obj.itemStore.update(wobject)
        }
    }
}

internal suspend fun CoroutineScope.DataRefreshTask(
    refresher: DataRefresher,
    code: Int,
): Any? {
    // The five launches differ only in step index 0 through 4, and all their results are awaited
    // together.
    return cla.awaitResults(
        ListUtils.of(
            CoroutineLauncher.launchAsync(
                this,
                null,
                DataRefreshStep(refresher, code, null, 0),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                DataRefreshStep(refresher, code, null, 1),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                DataRefreshStep(refresher, code, null, 2),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                DataRefreshStep(refresher, code, null, 3),
                3
            ),
            CoroutineLauncher.launchAsync(
                this,
                null,
                DataRefreshStep(refresher, code, null, 4),
                3
            )
        )
    )
}
