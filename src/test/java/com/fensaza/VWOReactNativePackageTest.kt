/*
 * Checks that VWOReactNativePackage yields exactly one module, named "VWOReactNative", and no view
 * managers.
 */
package com.fensaza

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.ReactTestHost

@RunWith(RobolectricTestRunner::class)
class VWOReactNativePackageTest {
    @Test
    fun registersItsOneModule() {
        val context = ReactTestHost().context
        // Comparing the whole list of names also proves that no other module is registered.
        assertEquals(listOf("VWOReactNative"), VWOReactNativePackage().createNativeModules(context).map { it.name })
        assertTrue(VWOReactNativePackage().createViewManagers(context).isEmpty())
    }
}
