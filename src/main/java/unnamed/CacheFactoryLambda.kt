/*
 * Builds one of two image caches on demand, with kind choosing which. Kind 0 sizes an in-memory
 * cache from the app's heap class and returns an ImageLoaderImpl wrapping it. Any other kind
 * creates a disk cache in the app's cache directory once, stores it in DiskCacheHolder and returns
 * that same instance on later calls.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.StatFs

class CacheFactoryLambda(
    val contextHolder: ContextHolder,
    val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val context = contextHolder.context as Context
                val bitmapConfig = BitmapDefaults.config
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)
                    // Low-RAM devices get 15% of the heap class instead of 20%; if the lookup
                    // throws, 20% is kept.
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {}
                var maxSize = 0
                val cacheConfig = CacheConfig(5, 0)
                if (percent > 0.0) {
                    val innerBitmapConfig = BitmapDefaults.config
                    var memoryClass = 256
                    try {
                        val manager = context.getSystemService(ActivityManager::class.java)
                        val flags = context.applicationInfo.flags
                        val largeHeap = (flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                        // Apps with the large-heap flag use largeMemoryClass; on any failure the
                        // 256 default stays.
                        memoryClass = if (largeHeap) manager.largeMemoryClass else manager.memoryClass
                    } catch (e: Exception) {}
                    // memoryClass is in megabytes, so 0.2 with 256 gives 0.2 × 268,435,456 =
                    // 53,687,091 bytes after truncation.
                    maxSize = (percent * memoryClass * 1024.0 * 1024.0).toInt()
                }
                // A size that isn't positive falls back to AnchorList instead of AnimationState.
                val memoryCache = if (maxSize > 0) AnimationState(maxSize, cacheConfig) else AnchorList(cacheConfig, 13)
                ImageLoaderImpl(memoryCache, cacheConfig)
            }
            else -> {
                val context = contextHolder.context as Context
                // Locking on DiskCacheHolder keeps concurrent callers from creating two disk
                // caches.
                synchronized(DiskCacheHolder) {
                    if (DiskCacheHolder.diskCache == null) {
                        val ioDispatcher = DispatcherHolder3.io
                        val mainDispatcher = DispatcherHolder2.main
                        val policy = CacheDefaults.policy
                        val bitmapConfig = BitmapDefaults.config
                        val file = context.cacheDir
                            ?: throw IllegalStateException("cacheDir == null")
                        file.mkdirs()
                        val path = file.U()
                        val separator = Path.separator
                        val tempDisk = FactoryHelper.fromFile(path)
                        // This 10 MB default is kept if reading the volume size throws.
                        var maxSize = 10_485_760L
                        try {
                            val path = tempDisk.toFile()
                            val isDir = path.mkdir()
                            val newPath = path.absolutePath
                            val stat = StatFs(newPath)
                            // 2% of the volume, kept between 10 MB and 250 MB
                            val maxDouble = 0.02 * stat.blockCountLong * stat.blockSizeLong
                            // For example, 1,000,000 blocks of 4,096 bytes give 81,920,000, which
                            // is kept as is; a 100 MB volume gives 2,097,152, which is raised to
                            // 10,485,760.
                            maxSize = maxDouble.toLong().coerceIn(10_485_760L, 262144000L)
                        } catch (e: Exception) {}
                        DiskCacheHolder.diskCache = DiskCache(maxSize, policy, ioDispatcher, tempDisk)
                    }
                    DiskCacheHolder.diskCache!!
                }
            }
        }
    }
}
