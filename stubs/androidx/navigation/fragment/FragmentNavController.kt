// Stands in for androidx.navigation:navigation-fragment-ktx (not served): the Fragment.findNavController()
// extension, which asks NavHostFragment for the controller of the fragment's host.
@file:JvmName("FragmentKt")

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
