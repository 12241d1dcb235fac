package com.beltalia.michael.weather.services

import android.content.Context
import androidx.work.Configuration
import com.beltalia.michael.weather.database.AppDatabase
import com.beltalia.michael.weather.database.LoggingDatabase
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.TaskExecutor
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor

/** A WorkManager of this test's app on an in-memory database, running its tasks on the calling thread. */
fun testWorkManager(context: Context): WorkManager {
    val direct = Executor { it.run() }
    val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
    // createTestWorkManager is internal to WorkManager (its test artifact calls it): reached by reflection
    val create = Class.forName("androidx.work.impl.WorkManagerImplExtKt")
        .getMethod("createTestWorkManager", Context::class.java, Configuration::class.java, TaskExecutor::class.java)
    WorkManagerImpl.setDelegate(create.invoke(null, context, configuration, WorkManagerTaskExecutor(direct)) as WorkManagerImpl)
    return WorkManager.getInstance(context)
}

/** Closes the app's databases, so that the next test opens them afresh. */
fun closeDatabases() {
    AppDatabase.INSTANCE?.close()
    AppDatabase.INSTANCE = null
    LoggingDatabase.INSTANCE?.close()
    LoggingDatabase.INSTANCE = null
}
