/*
 * Binds five views from the inflated horoscope layout onto fields of HoroscopeFragment and clears
 * them again in unbind. The constructor does every lookup at once, and unbind undoes them exactly
 * once.
 */
package com.norrolin.lichviet.fragment.horoscope;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jirbo.adcolony.R;

public class HoroscopeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. Null afterwards marks the binding as cleared.
   */
  private HoroscopeFragment target;

  public HoroscopeFragment_ViewBinding(HoroscopeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so a layout change fails here rather than leaving a null field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.bgrGoodday = Utils.findRequiredViewAsType(source, com.minotro.lichvietnam.R.id.bgr_goodday, "field 'bgrGoodday'", LinearLayout.class);
    target.bgrHoroscope = Utils.findRequiredViewAsType(source, com.minotro.lichvietnam.R.id.bgr_horoscope, "field 'bgrHoroscope'", LinearLayout.class);
    target.proGoodday = Utils.findRequiredViewAsType(source, com.minotro.lichvietnam.R.id.pro_goodday, "field 'proGoodday'", ImageView.class);
    target.proHoroscope = Utils.findRequiredViewAsType(source, com.minotro.lichvietnam.R.id.pro_horoscope, "field 'proHoroscope'", ImageView.class);
  }

  @Override
  public void unbind() {
    HoroscopeFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bgrGoodday = null;
    target.bgrHoroscope = null;
    target.proGoodday = null;
    target.proHoroscope = null;
  }
}
