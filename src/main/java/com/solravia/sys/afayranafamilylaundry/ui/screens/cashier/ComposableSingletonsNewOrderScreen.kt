/*
 * Holds one shared composable lambda for each piece of fixed content on the new-order screen. Each
 * one is created once, when the object is first accessed, so every use shares the same instance.
 * Six of them wrap a named block through composableLambdaInstance and cast it to the
 * Composer-and-Int function shape that content slots take. The two icons write their block inline.
 */
package com.solravia.sys.afayranafamilylaundry.ui.screens.cashier

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color

// Shared, non-capturing composable lambdas used by NewOrderScreen.
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$NewOrderScreenKt` {

    /**
     * The Int parameter carries Compose's change flags. This cast succeeds because the wrapped
     * lambda reports arity 2.
     */
    internal val title: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1021555752, false, newOrderTitle) as Function2<Composer, Int, Unit>

    internal val backIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-551723641, false, newOrderBackIcon) as Function2<Composer, Int, Unit>

    /**
     * The cast adds a RowScope receiver, so this lambda only fits slots whose content runs inside
     * a Row. Kotlin's `as` to a function type checks the arity, and a ComposableLambda reports 2,
     * so this cast goes through [uncheckedCast].
     */
    internal val saveButtonText: Function3<RowScope, Composer, Int, Unit> =
        uncheckedCast(composableLambdaInstance(-1341375780, false, newOrderSaveButtonText))

    /**
     * These label lambdas take no receiver, so any plain Composer-and-Int slot can use them.
     */
    internal val customerNameLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(597447359, false, newOrderCustomerNameLabel) as Function2<Composer, Int, Unit>

    internal val whatsAppLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(-1825941578, false, newOrderWhatsAppLabel) as Function2<Composer, Int, Unit>

    internal val quantityLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(144420803, false, newOrderQuantityLabel) as Function2<Composer, Int, Unit>

    /**
     * 0xFF2E7D32 is an opaque ARGB green. The content description gives screen readers a label for
     * an icon that has no visible text.
     */
    internal val addItemIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(1077646576, false) @Composable {
        Icon(
            Icons.Default.AddCircle,
            contentDescription = "Tambah Item",
            tint = Color(0xFF2E7D32)
        )
    } as Function2<Composer, Int, Unit>

    /**
     * The delete icon has the same shape as addItemIcon and differs only in its image, description
     * and red tint.
     */
    internal val deleteIcon: Function2<Composer, Int, Unit> = composableLambdaInstance(-369060719, false) @Composable {
        Icon(
            Icons.Default.Delete,
            contentDescription = "Hapus",
            tint = Color.Red
        )
    } as Function2<Composer, Int, Unit>
}
