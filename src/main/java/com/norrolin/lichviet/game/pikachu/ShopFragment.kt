/*
 * Inflates the shop layout inside a navigation graph, and its close button pops this fragment off
 * the back stack. The three background images get click listeners after the layout is attached.
 */
package com.norrolin.lichviet.game.pikachu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.minotro.lichvietnam.R

class ShopFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.pikachu_activity_shop, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireView is safe to use here because onViewCreated runs only after onCreateView
        // returned a view.
        requireView().findViewById<ImageView>(R.id.btn_close).setOnClickListener {
            findNavController().popBackStack()
        }
        requireView().findViewById<ImageView>(R.id.bgr_img_1).setOnClickListener {
        }
        requireView().findViewById<ImageView>(R.id.bgr_img_2).setOnClickListener {
        }
        requireView().findViewById<ImageView>(R.id.bgr_img_3).setOnClickListener {
        }
    }
}
