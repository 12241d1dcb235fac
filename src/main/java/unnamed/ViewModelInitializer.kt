/*
 * Pairs a ViewModel class with the factory that builds it from CreationExtras.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelInitializer<VM : ViewModel>(
    val kClass: KClass<VM>,
    val factory: (CreationExtras) -> VM
)
